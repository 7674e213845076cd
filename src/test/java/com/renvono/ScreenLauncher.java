/*
 * Runs one app screen under Robolectric and prints what it shows. The screen class is looked up by
 * simple name in four packages, integer extras come from a system property, and an optional login
 * happens first. After setup the test drains the main looper for about two seconds so that HTTP
 * replies can arrive. It then walks the visible view tree, printing texts and list rows, and
 * finally prints the latest toast.
 */
package com.renvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in server and one screen in the host (Robolectric) and prints what it shows:
 * mvn -B -ntp test -Dtest=ScreenLauncher -Dscreen=MoreAactionActivity [-Dextras=type=1] [-Dlogin=true]
 */
public class ScreenLauncher extends ServerTest {
    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        String name = System.getProperty("screen", "MoreAactionActivity");
        Class<? extends Activity> screen = null;
        // Every package is tried, so a later match overrides an earlier one, and no match leaves
        // screen null.
        for (String pkg : new String[]{"home", "usercenter", "aylgamebox", "paycenter"}) {
            try {
                screen = (Class<? extends Activity>) Class.forName("com.renvono." + pkg + "." + name);
            } catch (ClassNotFoundException notHere) {
            }
        }
        Intent intent = new Intent();
        for (String extra : System.getProperty("extras", "").split(",")) {
            // Each pair must be name=integer, so type=1 becomes the int extra type with value 1;
            // entries without = are skipped, and a value that is not a number throws.
            if (extra.contains("=")) intent.putExtra(extra.split("=")[0], Integer.parseInt(extra.split("=")[1]));
        }
        if (Boolean.getBoolean("login")) login();
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 100 rounds of idling plus a 20 ms sleep give background requests about 2 s to post their
        // results.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ListView) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Null items are skipped, and each row is built fresh without a recycled view.
                if (adapter.getItem(i) != null) System.out.println("row: " + texts(adapter.getView(i, null, (ListView) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder row = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Joins the non-empty texts of a row with " | ", so a title and a time print as "Title
            // | time".
            if (!text.isEmpty()) row.append(row.length() > 0 ? " | " : "").append(text);
        }
        return row.toString();
    }
}
