/*
 * Drives MoreAactionActivity, a tabbed article list, against the ServerTest server. Opening with
 * type 1 selects the all-articles tab and pages through it. Opening without a type starts on the
 * all-actions tab, and each other tab is checked for rows of its own kind. A stopped server brings
 * up the no-net picture with a tap to retry. The controller field is kept so that one test can
 * recreate the activity, after which screen must be read again.
 */
package com.renvono.home;

import static com.renvono.ServerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvono.ServerTest;
import com.renvono.entity.ActionInfo;
import com.renvono.wywan.R;


import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreAactionActivityTest extends ServerTest {
    private MoreAactionActivity screen;

    private ActivityController<MoreAactionActivity> controller;

    private MoreAactionActivity open(Intent intent) {
        controller = Robolectric.buildActivity(MoreAactionActivity.class, intent).setup();
        return screen = controller.get();
    }

    private PullToRefreshListView pullView() {
        // The list is looked up by type inside action_content, so it is whichever
        // PullToRefreshListView that container yields.
        return find(screen.findViewById(R.id.action_content), PullToRefreshListView.class);
    }

    private List<Object> shown() {
        return rows(pullView().getRefreshableView());
    }

    private String title(int row) {
        return ((ActionInfo) shown().get(row)).getTitle();
    }

    private void pages(int expected) throws Exception {
        until(() -> shown().size() == expected);
    }

    @Test
    public void typeOneOpensAllTabAndPagesThroughEveryArticle() throws Exception {
        open(new Intent().putExtra("type", 1));
        // Type 1 marks the all-articles tab: its label turns #00a1ef and only its underline shows.
        assertEquals(Color.parseColor("#00a1ef"), ((TextView) screen.findViewById(R.id.all_articlea_text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_line).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.all_action_line).getVisibility());
        // Pages hold 10 rows, so totals go 10, 20, then 28 on the last partial page, and a fourth
        // pull only shows the no-more toast.
        pages(10);
        assertEquals("攻略第5期", title(0));
        assertEquals("2026-11-28 10:00", ((ActionInfo) shown().get(0)).getTime());
        pull(pullView(), true);
        pages(20);
        TextView updated = (TextView) pullView().findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text);
        // Each load stamps the pull header's sub text with a last-update time.
        assertTrue(updated.getText().toString().startsWith("最后更新："));
        pull(pullView(), true);
        pages(28);
        pull(pullView(), true);
        assertEquals(screen.getString(R.string.data_not_more), ShadowToast.getTextOfLatestToast());
        // Pulling down reloads from the first page, and the same first article leads again.
        pull(pullView(), false);
        pages(10);
        assertEquals("攻略第5期", title(0));
    }

    @Test
    public void eachTabListsItsOwnTypeAndKeepsItsRows() throws Exception {
        // With no type extra, the all-actions tab starts selected.
        open(new Intent());
        assertEquals(Color.parseColor("#00a1ef"), ((TextView) screen.findViewById(R.id.all_action_text)).getCurrentTextColor());
        pages(10);
        pull(pullView(), true);
        // All-actions has 12 rows: one full page of 10 plus 2.
        pages(12);
        pull(pullView(), true);
        assertEquals(screen.getString(R.string.data_not_more), ShadowToast.getTextOfLatestToast());
        int[] tabs = {R.id.all_news, R.id.all_gonggao, R.id.all_strategy};
        String[] names = {"新闻", "公告", "攻略"};
        // Expected row counts per tab: 6 news, 5 notices, 5 guides; every row's title starts with
        // its tab's name.
        int[] counts = {6, 5, 5};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            // Idling the main looper runs the work the tab click posted before the rows are
            // counted.
            shadowOf(Looper.getMainLooper()).idle();
            pages(counts[i]);
            for (Object row : shown()) assertTrue(((ActionInfo) row).getTitle().startsWith(names[i]));
        }
        screen.findViewById(R.id.all_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 12 rows are asserted at once, with no wait, so the all-actions tab keeps the rows it
        // had already loaded instead of reloading them.
        assertEquals(12, shown().size());
        assertTrue(title(0).startsWith("活动"));
        // Recreate builds a new activity, which loads its first 10 rows again and shows only one
        // child of action_content.
        screen = controller.recreate().get();
        pages(10);
        assertEquals(1, visibleChildren((ViewGroup) screen.findViewById(R.id.action_content)));
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutServerTheNoNetPictureShowsAndATapRetries() throws Exception {
        stopServer();
        // A screen left before its timeout: the timer must not reach the closed tab.
        Robolectric.buildActivity(MoreAactionActivity.class, new Intent().putExtra("type", 1)).setup().pause().stop().destroy();
        open(new Intent());
        View noNet = screen.findViewById(R.id.all_action_nonet_layout);
        Thread.sleep(6200);
        // The first load's dialog must be closed before the tap, or the isShowing check below
        // would pass on the old dialog.
        until(() -> noNet.getBackground() != null && !ShadowDialog.getLatestDialog().isShowing());
        noNet.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        startServer();
        // After the restart, a tap loads the first page and hides the no-net layout.
        noNet.performClick();
        pages(10);
        assertEquals(View.GONE, noNet.getVisibility());
    }
}
