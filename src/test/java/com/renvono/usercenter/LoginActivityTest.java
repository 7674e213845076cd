/*
 * Drives LoginActivity against the ServerTest server and the sign-in SDK classes. The tests cover
 * password login with its input checks and the user data it stores, a token replaced by a later
 * login, QQ and Weibo sign-in through AuthActivity, and WeChat's need for its app. With BorS set
 * to 2, a login is expected to start RechargeActivity. After a login, opening with BorS set to 1
 * shows the saved name and password.
 */
package com.renvono.usercenter;

import static com.renvono.ServerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.renvono.ServerTest;
import com.renvono.core.DBUtilImpl;
import com.renvono.core.PreferencesUtils;
import com.renvono.entity.ActionInfo;
import com.renvono.paycenter.RechargeActivity;
import com.renvono.wywan.R;
import com.tencent.tauth.AuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {
    private LoginActivity screen;

    private LoginActivity open(int bors) {
        return screen = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("BorS", bors)).setup().get();
    }

    /**
     * The input checks give their toast at once, but a server reply arrives later and has to be
     * awaited.
     */
    private void type(String user, String pwd) {
        ((EditText) screen.findViewById(R.id.login_user)).setText(user);
        ((EditText) screen.findViewById(R.id.login_pwd)).setText(pwd);
        screen.findViewById(R.id.login_btn).performClick();
    }

    private String nextScreen() {
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Returns null when nothing was started; each call takes the intent off Robolectric's
        // queue, so the next call sees only newer ones.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginChecksInputThenStoresTheUser() throws Exception {
        open(2);
        // A 2-letter name fails the name rule; the next line shows that a password of one space
        // counts as empty.
        type("ab", "");
        assertEquals(screen.getString(R.string.username_rule), ShadowToast.getTextOfLatestToast());
        type("player01", " ");
        assertEquals("请填密码!", ShadowToast.getTextOfLatestToast());
        type("player01", "654321");
        // A wrong password keeps the screen open and shows the server's reason in the toast.
        until(() -> "登录失败：原因用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Clearing the toast record stops the next wait from matching the identical earlier toast.
        ShadowToast.reset();
        // A name in email form is refused too, even with the password that works for player01
        // below.
        type("player01@example.com", "123456");
        until(() -> "登录失败：原因用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type("player01", "123456");
        until(screen::isFinishing);
        // A successful login stores User_ID 1, a 12-character BoxToken, the phone number and a
        // local database row, then starts RechargeActivity.
        assertEquals(1, PreferencesUtils.getInt(screen, "User_ID"));
        assertEquals(12, PreferencesUtils.getString(screen, "BoxToken").length());
        assertEquals("13800138000", PreferencesUtils.getString(screen, "mobilePhone"));
        assertTrue(new DBUtilImpl(screen).CheckUserInfoForName("player01"));
        assertEquals(RechargeActivity.class.getName(), nextScreen());

        open(1);
        assertEquals("player01", ((EditText) screen.findViewById(R.id.login_user)).getText().toString());
        assertEquals("123456", ((EditText) screen.findViewById(R.id.login_pwd)).getText().toString());
        // With isChangePwd, the password field starts empty even though a password is saved.
        LoginActivity changed = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isChangePwd", true)).setup().get();
        assertEquals("", ((EditText) changed.findViewById(R.id.login_pwd)).getText().toString());
        screen.findViewById(R.id.to_register_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen());
        screen.findViewById(R.id.forget_pwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), nextScreen());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTokenReplacedByAnotherLoginFailsTheCheck() throws Exception {
        // Both screens are built first, and screen is left on second, so the first type call
        // drives second and the next drives first.
        LoginActivity first = open(1), second = open(1);
        type("player01", "123456");
        screen = first;
        type("player01", "123456");
        Thread.sleep(500);
        // The later login replaces the earlier token, so one check is refused with 令牌无效; exactly
        // one screen must finish, and which one depends on reply order.
        until(() -> "验证失败：原因令牌无效".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> first.isFinishing() || second.isFinishing());
        assertNotEquals(first.isFinishing(), second.isFinishing());
    }

    /** Taps a sign-in button and answers the stand-in authorize screen it opens. */
    private void signIn(int button, boolean agree) {
        screen.findViewById(button).performClick();
        // AuthActivity sets its result in onCreate, so building it from this intent yields the
        // reply intent passed back below.
        Intent auth = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        Activity authorize = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        shadowOf(screen).receiveResult(auth, agree ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                agree ? shadowOf(authorize).getResultIntent() : null);
    }

    @Test
    public void qqAndWeiboCreateAnAccountOnceThenLogIntoIt() throws Exception {
        open(2);
        // The first QQ sign-in creates an account with an id above 1 and a new name, and its toast
        // points the user to the message center.
        signIn(R.id.login_qq, true);
        until(screen::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("消息中心"));
        int qqUser = PreferencesUtils.getInt(screen, "User_ID");
        String name = PreferencesUtils.getString(screen, "UserName");
        assertTrue(qqUser > 1 && new DBUtilImpl(screen).CheckUserInfoForName(name));
        assertEquals(RechargeActivity.class.getName(), nextScreen());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.findViewById(R.id.noread_message).performClick();
        // That sign-in leaves one unread message, which carries the new name and a password.
        until(() -> rows(find(messages.findViewById(R.id.message_content), ListView.class)).size() == 1);
        String sent = ((ActionInfo) rows(find(messages.findViewById(R.id.message_content), ListView.class)).get(0)).getTitle();
        assertTrue(sent, sent.contains(name) && sent.contains("密码"));

        ShadowToast.reset();
        open(1);
        // AuthActivity keeps one id in its preferences, so a second QQ sign-in reuses the account:
        // same User_ID and no toast.
        signIn(R.id.login_qq, true);
        until(screen::isFinishing);
        assertEquals(qqUser, PreferencesUtils.getInt(screen, "User_ID"));
        assertEquals(0, ShadowToast.shownToastCount());

        open(1);
        // A refused Weibo sign-in returns RESULT_CANCELED, and after the looper runs the screen is
        // still open.
        signIn(R.id.login_webo, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        signIn(R.id.login_webo, true);
        until(screen::isFinishing);
        // Weibo gets the same id from AuthActivity yet ends in a different account from the QQ
        // one.
        assertNotEquals(qqUser, PreferencesUtils.getInt(screen, "User_ID"));
    }

    @Test
    public void weChatNeedsItsAppThenSendsTheAuthRequest() {
        open(1);
        screen.findViewById(R.id.login_wechat).performClick();
        // No package named com.tencent.mm exists yet, so the app is reported missing.
        assertEquals("您还未安装微信客户端!", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(weChat);
        screen.findViewById(R.id.login_wechat).performClick();
        Intent sent = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The request reaches the WeChat package with the snsapi_userinfo scope as an extra.
        assertEquals("snsapi_userinfo", sent.getStringExtra("scope"));
    }
}
