/*
 * Robolectric tests for the About tab and the feedback screen. The first test puts a file in
 * Glide's photo cache and clears it from the About tab. It checks the loading dialog, the deleted
 * file and the closing toast, then follows the help, service and privacy entries to the screens
 * they open. The second test destroys the activity while clearing is under way. The last two check
 * that OpinBackActivity accepts text and refuses blank input.
 */
package com.bralerix.emojidown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerix.emojidown.activity.MainActivity;
import com.bralerix.emojidown.activity.OpinBackActivity;
import com.bralerix.emojidown.activity.WebViewActivity;
import com.bralerix.emojidown.widget.LoadingDialog;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutClearsThePictureCacheAndOpensItsPages() throws Exception {
        // Resets Glide's singleton so this test starts from a fresh Glide, not one left behind by
        // an earlier test.
        Glide.tearDown();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A file placed in Glide's photo cache folder gives the clear something to delete.
        File cached = new File(Glide.getPhotoCacheDir(main), "cached.0");
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.tv_tab_about).performClick();
        // The fragment transaction from the tab click is committed asynchronously, so time is let
        // pass before the About views are looked up.
        TestUtil.idleFor(10);

        main.findViewById(R.id.rl_clear).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // The deletion is awaited by polling, not asserted at once, because it has not finished
        // when performClick returns.
        TestUtil.waitFor(() -> !cached.exists());
        // The dialog closes and the toast appears only after a two-second delay, so the clock is
        // advanced by 2000 ms before either is checked.
        TestUtil.idleFor(2000);
        assertFalse(loading.isShowing());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.rl_help).performClick();
        // Only the class of the started intent is checked; the feedback screen itself is not run
        // here.
        assertEquals(OpinBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertPage(main, R.id.tv_fw, "yh.html", "服务政策");
        assertPage(main, R.id.tv_ys, "ys.html", "隐私协议");
    }

    /** Main closed within the two seconds of clearing: no toast comes for the gone screen. */
    @Test
    public void leavingWhileTheCacheClearsEndsTheWait() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        ctl.get().findViewById(R.id.tv_tab_about).performClick();
        TestUtil.idleFor(10);
        ctl.get().findViewById(R.id.rl_clear).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Pause, stop and destroy run in that order, as when the user leaves the screen.
        ctl.pause().stop().destroy();
        TestUtil.idleFor(2000);
        // Once the delay passes, the dialog must not still be showing on the destroyed screen.
        assertFalse(loading.isShowing());
    }

    /**
     * Clicks the entry, then builds WebViewActivity from the very intent it started, so the title
     * and url extras are exactly those MainActivity sent.
     */
    private static void assertPage(MainActivity main, int entry, String asset, String title) throws Exception {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The url must point into the APK's assets folder, and the asset must open.
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            // The h1 needs only the first two characters of the title, so the page heading may be
            // longer than the screen title.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title.substring(0, 2)));
        }
    }

    @Test
    public void feedbackIsThankedAndCloses() {
        OpinBackActivity opin = Robolectric.buildActivity(OpinBackActivity.class).setup().get();
        ((EditText) opin.findViewById(R.id.et_content)).setText("多一些猫的表情");
        // Non-blank text is accepted, so submit shows the thanks toast and finishes.
        opin.findViewById(R.id.tv_submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(opin.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        OpinBackActivity opin = Robolectric.buildActivity(OpinBackActivity.class).setup().get();
        ((EditText) opin.findViewById(R.id.et_content)).setText("  ");
        // Two spaces trim to empty, so submit must refuse and keep the screen open.
        opin.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(opin.isFinishing());
    }
}
