/*
 * Checks start-up and navigation under Robolectric. The launcher splash leads to MainActivity and
 * its five emoji tabs, and the bottom bar swaps three fragments. When Main returns from the
 * background the splash shows again, BaseActivity.finishAll closes what is left, and a toast asked
 * for from a worker thread is shown.
 */
package com.bralerix.emojidown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.emojidown.activity.MainActivity;
import com.bralerix.emojidown.activity.SplashActivity;
import com.bralerix.emojidown.base.BaseActivity;
import com.bralerix.emojidown.fragment.AboutFragment;
import com.bralerix.emojidown.fragment.EmojiFragment;
import com.bralerix.emojidown.fragment.SaveFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher, as Android starts it, ends on MainActivity with the emoji tabs. */
    @Test
    public void launchOpensMainWithEmojiTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the main looper clock by 1 s so the splash's delayed step runs, since
        // Robolectric runs posted work only when the looper is idled.
        TestUtil.idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the intent the splash started, as the system would build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("最热", tabs.getTabAt(0).getText().toString());
        assertEquals("斗图", tabs.getTabAt(4).getText().toString());
        assertTrue(main.findViewById(R.id.vp_content) instanceof ViewPager);
    }

    @Test
    public void bottomBarSwitchesFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_save).performClick();
        TestUtil.idleFor(10);
        assertShown(main, SaveFragment.class);
        assertTrue(main.findViewById(R.id.tv_tab_save).isSelected());
        main.findViewById(R.id.tv_tab_about).performClick();
        TestUtil.idleFor(10);
        assertShown(main, AboutFragment.class);
        main.findViewById(R.id.tv_tab_emoji).performClick();
        TestUtil.idleFor(10);
        assertShown(main, EmojiFragment.class);
        assertFalse(main.findViewById(R.id.tv_tab_about).isSelected());
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only these three fragment classes are checked. Each must be visible exactly when it
            // is the expected type, with the class name as the failure message.
            if (f instanceof EmojiFragment || f instanceof SaveFragment || f instanceof AboutFragment) {
                assertEquals(f.getClass().getSimpleName(), type.isInstance(f), f.isVisible());
            }
        }
    }

    /** Back from the background: the splash shows over the screen left and closes back to it. */
    @Test
    public void restartFromBackgroundShowsSplashOverScreenLeft() {
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        // Stopping and then restarting mimics a return from the background, and on restart Main
        // starts SplashActivity.
        mainCtl.pause().stop();
        mainCtl.restart();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        // Main is resumed again and then stopped behind the splash, as when the splash covers it.
        mainCtl.start().resume();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        mainCtl.pause().stop();
        TestUtil.idleFor(1000);
        assertTrue(splash.isFinishing());
        // Unlike on launch, this splash finishes after 1 s without starting anything, so Main, the
        // screen left behind, stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // finishAll finishes Main as well.
        BaseActivity.finishAll();
        assertTrue(main.isFinishing());
    }

    /** A toast asked for off the main thread shows, and that thread goes on. */
    @Test
    public void toastFromABackgroundThreadShowsAndTheThreadEnds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread worker = new Thread(() -> main.showToast("已保存"));
        worker.start();
        // The worker must end within 5 s even though the main looper only runs at idleFor below,
        // so showToast must not wait on the main thread. The toast appears once the looper idles.
        worker.join(5000);
        assertFalse(worker.isAlive());
        TestUtil.idleFor(10);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
