package com.renvono;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvono.http.HttpManager;
import com.renvono.usercenter.LoginActivity;
import com.renvono.wywan.R;
import com.sun.net.httpserver.HttpServer;

import gamebox.GameBoxServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test gets a freshly seeded stand-in server at HttpManager's address. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = GameBoxServer.start(URI.create(HttpManager.BASE).getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Replies come back from a worker thread: run the main looper until the condition holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first view of that class in the visible part of the tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return type.cast(root);
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The items a list holds, without the pull-to-refresh header and footer. */
    public static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) rows.add(adapter.getItem(i));
        }
        return rows;
    }

    /** How many tab pages a container shows at once. */
    public static int visibleChildren(ViewGroup content) {
        int visible = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
        }
        return visible;
    }

    public static ListAdapter inner(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A pull gesture as the pull view reports it, then the 1.2 s the screens wait before loading. */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshListView view, boolean up) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
        if (up) listener.onPullUpToRefresh(view);
        else listener.onPullDownToRefresh(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    /** Logs in as player01 through the login screen, as a user would. */
    public static void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_user)).setText("player01");
        ((android.widget.EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        until(login::isFinishing);
    }
}
