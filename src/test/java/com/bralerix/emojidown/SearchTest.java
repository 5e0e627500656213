/*
 * Runs SearchActivity against the stub server that ServedTest starts on a free port. The search
 * helper points the static API_URL at the server, types a keyword, fires the keyboard search
 * action and runs the main looper until the progress bar is gone. The tests cover results, a blank
 * keyword, failures, the soft keyboard, and saving and sharing.
 */
package com.bralerix.emojidown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bralerix.emojidown.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import dialog.ConfirmDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServedTest {
    private static SearchActivity search(String api, String keyword) {
        // API_URL is static, so it outlives the activity, and each search sets it before the
        // activity is built.
        SearchActivity.API_URL = api;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.f);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The reply comes over a real socket, so waitFor both idles the looper and sleeps in real
        // time; the bar going is the end mark for success and failure alike.
        TestUtil.waitFor(() -> search.progressBar.getVisibility() == View.GONE);
        return search;
    }

    private static void assertEmptyState(SearchActivity search) {
        assertEquals(View.VISIBLE, search.resultLayout.getVisibility());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
    }

    @Test
    public void aKeywordFillsTheGridWithItsPictures() {
        SearchActivity search = search(server.baseUrl() + "api", "cat");
        // The stub sorts its folder listing and keeps the names that contain cat, which gives
        // these two full URLs in this order.
        assertEquals(Arrays.asList(server.baseUrl() + "cat_smile.png", server.baseUrl() + "cat_wave.gif"), search.adapter.items);
        assertEquals(View.VISIBLE, search.recyclerView.getVisibility());
        assertEquals(View.GONE, search.resultLayout.getVisibility());
    }

    @Test
    public void aKeywordWithoutPicturesShowsTheEmptyState() {
        assertEmptyState(search(server.baseUrl() + "api", "zebra"));
    }

    @Test
    public void aBlankKeywordSendsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.f)).setText("   ");
        search.findViewById(R.id.j).performClick();
        // A keyword of only spaces gives a toast, and the progress bar never shows, so no request
        // was made.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.progressBar.getVisibility());
    }

    @Test
    public void aFailedSearchShowsTheEmptyState() throws Exception {
        // The stub has no file named no-api, so it answers 404, and the toast shows that code.
        assertEmptyState(search(server.baseUrl() + "no-api", "cat"));
        assertEquals("搜索失败：404", ShadowToast.getTextOfLatestToast());

        // A server stopped right after binding a free port refuses connections; the rest of the
        // toast comes from that error, so only the prefix is checked.
        StubServer stopped = newServer();
        stopped.stop();
        assertEmptyState(search(stopped.baseUrl() + "api", "cat"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("搜索失败："));
    }

    @Test
    public void showSoftInputOpensTheKeyboardForTheFocusedBox() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.f);
        input.requestFocus();
        // Robolectric's focus tracking is set by hand so that the activity sees input as its
        // current focus.
        shadowOf(search).setCurrentFocus(input);
        search.showSoftInput();
        assertTrue(shadowOf(search.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void aPictureIsSavedToTheGalleryAndShared() throws Exception {
        TestUtil.forgetFileProviderRoots();
        SearchActivity search = search(server.baseUrl() + "api", "dog_laugh");
        // Each tap toggles the item's view n: shown, hidden, shown. The item is read again after
        // the taps because the re-layout can rebind or swap the child.
        EmojiTest.tap(search.recyclerView, 0);
        View item = search.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.n).getVisibility());
        EmojiTest.tap(search.recyclerView, 0);
        assertEquals(View.GONE, search.recyclerView.getChildAt(0).findViewById(R.id.n).getVisibility());
        EmojiTest.tap(search.recyclerView, 0);
        item = search.recyclerView.getChildAt(0);

        // Without the storage permission, b first raises a ConfirmDialog, and confirming it asks
        // for the permission with request code 100.
        item.findViewById(R.id.b).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(100, shadowOf(search).getLastRequestedPermission().requestCode);

        shadowOf(search.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counting the public Pictures folder before and after shows that b wrote exactly one file
        // once the permission was granted.
        int before = pictures.list().length;
        item.findViewById(R.id.b).performClick();
        TestUtil.waitFor(() -> "表情已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, pictures.list().length);
        // The picture reaches the gallery either through a media-scanner broadcast or through a
        // content-resolver insert, and exactly one of the two must occur.
        long scans = shadowOf(search.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count();
        assertEquals("gallery entries", 1, scans + shadowOf(search.getContentResolver()).getInsertStatements().size());

        item.findViewById(R.id.c).performClick();
        // c writes share_emoji.png to the external cache and starts a chooser.
        TestUtil.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(search).getNextStartedActivity().getAction());
        assertTrue(new File(search.getExternalCacheDir(), "share_emoji.png").length() > 0);
    }
}
