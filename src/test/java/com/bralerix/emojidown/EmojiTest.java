/*
 * Drives the emoji screens under Robolectric: the five tab grids of MainActivity, EmojiActivity
 * opened with type and path extras, favourites kept in the emoji_data preferences, and the pager
 * and favourites receiver across recreation and destruction. Its helpers, which SearchTest shares,
 * build EmojiActivity, lay out and tap a grid, switch the pager to a page and read the
 * preferences.
 */
package com.bralerix.emojidown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.emojidown.activity.EmojiActivity;
import com.bralerix.emojidown.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    static EmojiActivity openEmoji(int type, String path) {
        Intent intent = new Intent().putExtra("type", type).putExtra("path", path);
        return Robolectric.buildActivity(EmojiActivity.class, intent).setup().get();
    }

    /** Taps the item at position of a grid, laid out before and after. */
    static void tap(RecyclerView grid, int position) {
        // Without this pass the grid has no view holders, so findViewHolderForAdapterPosition
        // gives null; the pass after the click binds what the click changed.
        layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(grid);
    }

    private static void layout(RecyclerView grid) {
        // The grid gets a fixed 480 by 800 viewport, and items laid out below it get no view
        // holder, so the taps here stay at positions 0 to 3.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    static RecyclerView pageGrid(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.vp_content);
        // Switching without a smooth scroll and then idling 10 ms lets the pager attach the page's
        // fragment, so its view exists.
        pager.setCurrentItem(page, false);
        TestUtil.idleFor(10);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_fire);
    }

    static Map<String, ?> favourites(Activity activity) {
        return activity.getSharedPreferences("emoji_data", Context.MODE_PRIVATE).getAll();
    }

    @Test
    public void tabsShowTheirPicturesAndATapOpensTheEmojiScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] counts = {92, 143, 81, 181, 80};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(counts[i], pageGrid(main, i).getAdapter().getItemCount());
        }
        tap(pageGrid(main, 1), 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EmojiActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 matches the index of the tab tapped.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertTrue(intent.getStringExtra("path").endsWith("/emoji_g-_3_.gif"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void templatesReplaceThePictureAndTurnDrawsNewOnes() throws Exception {
        EmojiActivity emoji = openEmoji(0, "http://127.0.0.1/own.png");
        RecyclerView templates = emoji.findViewById(R.id.rv_moban);
        assertEquals(8, templates.getAdapter().getItemCount());
        // shown is the live list behind the template grid, read by reflection, and first is a copy
        // of it. The later assertNotEquals therefore passes only if turn changes this same list
        // object in place rather than assigning a new list to the field.
        java.lang.reflect.Field field = EmojiActivity.class.getDeclaredField("randomList");
        field.setAccessible(true);
        List<String> shown = (List<String>) field.get(emoji);
        List<String> first = new ArrayList<>(shown);

        tap(templates, 3);
        emoji.findViewById(R.id.tv_save).performClick();
        // Tapping template 3 made it the picture to save, so first.get(3) is stored under
        // save_data_ plus the text after its last slash: .../t.png gives save_data_t.png.
        String template = first.get(3);
        assertEquals(template, favourites(emoji).get("save_data_" + template.substring(template.lastIndexOf('/') + 1)));

        emoji.findViewById(R.id.tv_turn).performClick();
        assertEquals(8, templates.getAdapter().getItemCount());
        assertNotEquals(first, shown);
        emoji.findViewById(R.id.iv_back).performClick();
        assertTrue(emoji.isFinishing());
    }

    @Test
    public void favouriteOnceThenAlreadyStoredAndTheListReloads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_save).performClick();
        TestUtil.idleFor(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        String path = "http://127.0.0.1/own.png";
        EmojiActivity emoji = openEmoji(0, path);
        emoji.findViewById(R.id.tv_save).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Saving the same path again only toasts that it is already stored, and the map keeps one
        // entry.
        emoji.findViewById(R.id.tv_save).performClick();
        assertEquals("已经收藏过了呦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites(emoji).size());

        // After idling, the favourites tab opened on Main earlier shows the entry without being
        // reopened.
        TestUtil.idleFor(10);
        assertEquals(View.GONE, main.findViewById(R.id.no_data).getVisibility());
        // The favourites grid also has the id rv_fire, like the pager grids, so it is looked up
        // inside no_data's parent rather than from the whole activity.
        RecyclerView grid = (RecyclerView) ((View) main.findViewById(R.id.no_data).getParent()).findViewById(R.id.rv_fire);
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(grid, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(path, intent.getStringExtra("path"));
    }

    /** Recreated, as on a rotation, the tab pager holds just its own pages. */
    @Test
    public void recreatedMainKeepsThePagerToItsOwnPages() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        ctl.recreate();
        TestUtil.idleFor(10);
        ViewPager pager = ctl.get().findViewById(R.id.vp_content);
        // A count of 2 is page 0 and one neighbour, which an offscreen limit of 1 keeps; pages
        // restored by the recreation must not add children on top.
        assertEquals(2, pager.getChildCount());
    }

    /** Once Main is gone, the favourites list no longer listens for reloads. */
    @Test
    public void closedMainStopsListeningForFavourites() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the favourites tab registers its receiver, and after destroy none may remain for
        // that action.
        ctl.get().findViewById(R.id.tv_tab_save).performClick();
        TestUtil.idleFor(10);
        ctl.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent("com.bralerix.emojidown.fragment")));
    }
}
