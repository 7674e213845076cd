/*
 * Drives GameGiftActivity against the server that ServerTest starts and stops. One test pages the
 * gift list, claims codes as a guest and then as a logged-in user, and checks the run-out,
 * stale-token and network-error replies. The other tests cover a game with no gifts and the
 * no-network picture with its tap to retry. The screen field holds the activity built by the
 * latest open call, and receive reads from it, so open must run first.
 */
package com.renvono.home;

import static com.renvono.ServerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvono.ServerTest;
import com.renvono.aylgamebox.GetGiftCodeActivity;
import com.renvono.core.PreferencesUtils;
import com.renvono.entity.Giftinfo;
import com.renvono.wywan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GameGiftActivityTest extends ServerTest {
    private GameGiftActivity screen;

    private GameGiftActivity open(int gameid) {
        // The game id travels as the gameid extra, and setup takes the activity through create,
        // start and resume before it returns.
        return screen = Robolectric.buildActivity(GameGiftActivity.class, new Intent().putExtra("gameid", gameid)).setup().get();
    }

    private PullToRefreshListView pullView() {
        return (PullToRefreshListView) screen.findViewById(R.id.gamedetail_gift_pull_refresh_list);
    }

    /** Taps 领取 on the first gift and returns what the gift code screen shows, or null if none opened. */
    private String receive() throws Exception {
        ListView list = pullView().getRefreshableView();
        inner(list).getView(0, null, list).findViewById(R.id.gift_get).performClick();
        // A guest's tap opens no new screen; the first call below expects a login toast instead,
        // so the method returns null rather than waiting.
        if (PreferencesUtils.getInt(screen, "User_ID") < 0) return null;
        // The HttpUtils reply is posted back to the main looper after a worker thread finishes, so
        // the started activity must be awaited rather than read at once.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetGiftCodeActivity.class.getName(), next.getComponent().getClassName());
        GetGiftCodeActivity code = Robolectric.buildActivity(GetGiftCodeActivity.class, next).setup().get();
        return ((TextView) code.findViewById(R.id.plain_text)).getText().toString();
    }

    @Test
    public void listsGiftsAndHandsOutCodesToALoggedInUser() throws Exception {
        open(1);
        // The first page holds 10 gifts, one pull-up load brings the total to 13, and a further
        // pull finds nothing more.
        until(() -> rows(pullView().getRefreshableView()).size() == 10);
        Giftinfo first = (Giftinfo) rows(pullView().getRefreshableView()).get(0);
        assertEquals("仙侠传说", first.getGamename());
        assertEquals("礼包1", first.getGifttype());
        assertTrue(first.getGame_FullIcon().endsWith("/icon.png"));
        pull(pullView(), true);
        until(() -> rows(pullView().getRefreshableView()).size() == 13);
        pull(pullView(), true);
        assertEquals(screen.getString(R.string.data_not_more), ShadowToast.getTextOfLatestToast());
        // Pulling down reloads from the start, which brings the list back to the first 10 rows.
        pull(pullView(), false);
        until(() -> rows(pullView().getRefreshableView()).size() == 10);

        assertNull(receive());
        assertEquals("请先登录才能领取礼包哦", ShadowToast.getTextOfLatestToast());
        login();
        // Two claims in a row must give two different codes.
        String one = receive(), two = receive();
        assertTrue(one, one.startsWith("礼包码：") && two.startsWith("礼包码："));
        assertNotEquals(one, two);
        receive();
        // By the fourth claim the codes are gone, and the row answers with 礼包已领完 in place of a
        // code.
        assertEquals("礼包已领完", receive());
        // A BoxToken the server never issued makes the next claim fail with the login-expired
        // reply.
        PreferencesUtils.putString(screen, "BoxToken", "stale");
        assertEquals("登录已失效，请重新登录", receive());
        stopServer();
        ListView list = pullView().getRefreshableView();
        inner(list).getView(0, null, list).findViewById(R.id.gift_get).performClick();
        // With the server down, a claim must end in the netErr toast and a closed progress dialog.
        until(() -> screen.getString(R.string.netErr).equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        startServer();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGameWithoutGiftsShowsTheServersMessage() throws Exception {
        // Game 2 has no gifts, so the server's message arrives as a toast.
        open(2);
        until(() -> "该游戏暂无礼包".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutServerTheNoNetPictureShowsAndATapRetries() throws Exception {
        stopServer();
        // A screen left before its timeout: the timer must not reach the closed list.
        Robolectric.buildActivity(GameGiftActivity.class, new Intent().putExtra("gameid", 1)).setup().pause().stop().destroy();
        open(1);
        View noNet = screen.findViewById(R.id.gift_nonet_layout);
        Thread.sleep(6200);
        until(() -> noNet.getBackground() != null);
        // With the server still down, a tap opens the progress dialog, which closes again when the
        // retry fails.
        noNet.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        startServer();
        // Once the server is back, a tap loads the 10 gifts and hides the no-net layout.
        noNet.performClick();
        until(() -> rows(pullView().getRefreshableView()).size() == 10);
        assertEquals(View.GONE, noNet.getVisibility());
    }
}
