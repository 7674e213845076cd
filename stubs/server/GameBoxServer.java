// Stand-in for the game platform's server (it cannot be had): plain Java 17, no dependencies,
// in memory, seeded at start. Run: java stubs/server/GameBoxServer.java [port]  (127.0.0.1:8686).
// Request: POST, form field Params = "Action=...&Key=value&...". Reply: the JSON text,
// AES/CBC/PKCS5Padding with the key and IV strings of each address (UTF-8, zero-padded or cut to
// 16 bytes), Base64.
package gamebox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class GameBoxServer {
    record Article(int id, int type, String title, String time) {}

    record Gift(int id, int gameId, String name, String info, Deque<String> codes) {}

    record Message(int id, User user, String title, String time, boolean read) {}

    static final class User {
        final int id;
        final String name, password, mobile;
        String token;

        User(int id, String name, String password, String mobile) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.mobile = mobile;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final String base;
    private final List<Article> articles = new ArrayList<>();
    private final Map<Integer, String> games = Map.of(1, "仙侠传说", 2, "天天赛车");
    private final List<Gift> gifts = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> bound = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();

    GameBoxServer(String base) {
        this.base = base;
        String[] names = {"", "活动", "新闻", "公告", "", "", "攻略"};
        int[][] counts = {{1, 12}, {2, 6}, {3, 5}, {6, 5}};
        for (int[] tc : counts) {
            for (int n = 1; n <= tc[1]; n++) {
                int id = articles.size() + 1;
                articles.add(new Article(id, tc[0], names[tc[0]] + "第" + n + "期", String.format("2026-11-%02d 10:00", id)));
            }
        }
        for (int id = 1; id <= 13; id++) {
            Deque<String> codes = new ArrayDeque<>();
            for (int c = 0; c < 3; c++) codes.add(randomCode());
            gifts.add(new Gift(id, 1, "礼包" + id, "金币x" + id * 100, codes));
        }
        User player = new User(1, "player01", md5("123456"), "13800138000");
        users.add(player);
        messages.add(new Message(1, player, "欢迎来到游戏盒子", "2026-11-20 09:00", true));
        messages.add(new Message(2, player, "您的礼包已发放，请到礼包中心查看", "2026-11-21 09:00", false));
    }

    public static HttpServer start(int port) throws IOException {
        GameBoxServer s = new GameBoxServer("http://127.0.0.1:" + port + "/");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Article", ex -> s.reply(ex, "YOUR_APP_SECRET_KEY", "YOUR_APP_SALT", s::article));
        http.createContext("/Game", ex -> s.reply(ex, "YOUR_AES_KEY", "YOUR_AES_IV", s::game));
        http.createContext("/User", ex -> s.reply(ex, "i3pC4XEBtN+2puR7Hp4mBw==", "Ltmfl4e+ErqOsX==", s::user));
        http.createContext("/icon.png", GameBoxServer::icon);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        start(port);
        System.out.println("GameBoxServer on http://127.0.0.1:" + port + "/");
    }

    private String article(Map<String, String> p) {
        int type = num(p, "Type");
        List<Article> list = articles.stream().filter(a -> type == 0 || a.type() == type)
                .sorted(Comparator.comparingInt(Article::id).reversed()).toList();
        return page(list, num(p, "Page_Index"), "ArticleList", "没有更多资讯了",
                a -> obj("ID", a.id(), "Title", a.title(), "AddDateTime", a.time()));
    }

    private String game(Map<String, String> p) {
        if ("GiftList".equals(p.get("Action"))) {
            int gameId = num(p, "Game_ID");
            List<Gift> list = gifts.stream().filter(g -> g.gameId() == gameId).toList();
            if (list.isEmpty()) return obj("Status", 0, "Total_Page", 0, "Err_Msg", "该游戏暂无礼包");
            return page(list, num(p, "Page_Index"), "GiftList", "没有更多礼包了", g -> obj("ID", g.id(),
                    "Game_Name", games.get(gameId), "Info", g.info(), "Game_Icon", base + "icon.png", "Name", g.name()));
        }
        if ("ReceiveGift".equals(p.get("Action"))) {
            if (loggedIn(p) == null) return error("登录已失效，请重新登录");
            Gift gift = gifts.stream().filter(g -> g.id() == num(p, "Gift_ID")).findFirst().orElse(null);
            String code = gift == null ? null : gift.codes().poll();
            return code == null ? error("礼包已领完") : obj("Status", 1, "GiftCode", code);
        }
        return error("未知接口");
    }

    private String user(Map<String, String> p) {
        switch (String.valueOf(p.get("Action"))) {
            case "Login": {
                User u = users.stream().filter(x -> x.name.equals(p.get("UserName"))).findFirst().orElse(null);
                if (u == null || !u.password.equalsIgnoreCase(p.get("PassWord"))) return error("用户名或密码错误");
                u.token = randomCode();
                return obj("Status", 1, "BoxToken", u.token, "User_ID", u.id, "Mobile", u.mobile);
            }
            case "ThirdLogin": {
                String key = p.get("LoginType") + ":" + p.get("Openid");
                User u = bound.get(key);
                boolean first = u == null;
                if (first) {
                    int id = users.size() + 1;
                    String plain = String.format("%06d", RANDOM.nextInt(1000000));
                    u = new User(id, "wy" + (100000 + id), md5(plain), "");
                    users.add(u);
                    bound.put(key, u);
                    messages.add(new Message(messages.size() + 1, u, "您的平台账号：" + u.name + "，密码：" + plain
                            + "，请及时修改密码", "2026-12-01 09:00", false));
                }
                u.token = randomCode();
                return obj("Status", 1, "BoxToken", u.token, "User_ID", u.id, "UserName", u.name,
                        "Password", u.password, "IsFirst", first ? 1 : 0, "Mobile", u.mobile);
            }
            case "BoxTokenCheck":
                return loggedIn(p) == null ? error("令牌无效") : obj("Status", 1);
            case "MessageList": {
                User u = loggedIn(p);
                if (u == null) return error("请先登录");
                int state = num(p, "State");
                return obj("Status", 1, "MessageList", messages.stream()
                        .filter(m -> m.user() == u && (state == 0 || m.read() == (state == 2)))
                        .map(m -> obj("ID", m.id(), "Title", m.title(), "AddDateTime", m.time())).toList());
            }
            default:
                return error("未知接口");
        }
    }

    private User loggedIn(Map<String, String> p) {
        return users.stream().filter(u -> u.id == num(p, "User_ID") && u.token != null
                && u.token.equals(p.get("BoxToken"))).findFirst().orElse(null);
    }

    /** 10 a page from 1; past the last page Status 0 with Total_Page and Err_Msg. */
    static <T> String page(List<T> list, int page, String name, String past, Function<T, String> row) {
        int total = (list.size() + 9) / 10;
        if (page < 1 || page > total) return obj("Status", 0, "Total_Page", total, "Err_Msg", past);
        return obj("Status", 1, "Total_Page", total, name,
                list.subList((page - 1) * 10, Math.min(page * 10, list.size())).stream().map(row).toList());
    }

    private synchronized void reply(HttpExchange ex, String key, String iv, Function<Map<String, String>, String> action)
            throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String field : form.split("&")) {
            if (field.startsWith("Params=")) {
                for (String kv : URLDecoder.decode(field.substring(7), StandardCharsets.UTF_8).split("&")) {
                    String[] pair = kv.split("=", 2);
                    p.put(pair[0], pair.length > 1 ? pair[1] : "");
                }
            }
        }
        send(ex, encrypt(action.apply(p), key, iv).getBytes(StandardCharsets.UTF_8));
    }

    private static void icon(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, 0xF08020);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, png.toByteArray());
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static String encrypt(String json, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes16(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomCode() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String error(String msg) {
        return obj("Status", 0, "Err_Msg", msg);
    }

    /** A JSON object from key/value pairs; a List value holds JSON objects already written. */
    static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i > 0 ? "," : "").append(quote((String) kv[i])).append(':');
            Object v = kv[i + 1];
            sb.append(v instanceof String s ? quote(s)
                    : v instanceof List<?> l ? l.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]")) : v);
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
