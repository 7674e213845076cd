/*
 * Drives MessageActivity against the ServerTest server. A logged-in user sees 2 messages on the
 * all tab, 1 on the unread tab and 1 on the read tab. The tabs switch the highlight and underline,
 * and recreating the activity reloads the list. A guest gets the server's 请先登录 toast and an empty
 * list. The tab helper taps a tab, runs the main looper, then waits for the expected row count.
 */
package com.renvono.usercenter;

import static com.renvono.ServerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvono.ServerTest;
import com.renvono.entity.ActionInfo;
import com.renvono.wywan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends ServerTest {
    private MessageActivity screen;

    private List<Object> shown() {
        return rows(find(screen.findViewById(R.id.message_content), ListView.class));
    }

    private void tab(int id, int count) throws Exception {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> shown().size() == count);
    }

    @Test
    public void tabsListAllUnreadAndReadMessagesOfTheUser() throws Exception {
        // Login must come before the activity is built, since the guest test below shows that
        // messages are refused without it.
        login();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        screen = controller.get();
        assertEquals(Color.parseColor("#00a1ef"), ((TextView) screen.findViewById(R.id.all_message_text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.allmessage_line).getVisibility());
        until(() -> shown().size() == 2);
        tab(R.id.noread_message, 1);
        assertEquals("您的礼包已发放，请到礼包中心查看", ((ActionInfo) shown().get(0)).getTitle());
        assertEquals(Color.parseColor("#00a1ef"), ((TextView) screen.findViewById(R.id.noread_message_text)).getCurrentTextColor());
        // Selecting unread hides the all tab's underline.
        assertEquals(View.GONE, screen.findViewById(R.id.allmessage_line).getVisibility());
        tab(R.id.read_message, 1);
        assertEquals("欢迎来到游戏盒子", ((ActionInfo) shown().get(0)).getTitle());
        tab(R.id.all_message, 2);
        screen = controller.recreate().get();
        until(() -> shown().size() == 2);
        // After recreate, exactly one child of message_content is visible.
        assertEquals(1, visibleChildren((ViewGroup) screen.findViewById(R.id.message_content)));
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notLoggedInShowsTheServersMessage() throws Exception {
        screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown().isEmpty());
    }
}
