/*
 * Robolectric tests for the download and share buttons of EmojiActivity and for the banner in its
 * fl_ad, run against pictures from ServedTest's server. open grants or withholds the storage
 * permission before opening the screen. watchAd clicks a button, then the look button of the
 * dialog that appears. Each test then waits for the toast, the saved file or the share chooser
 * that its flow ends in.
 */
package com.bralerix.emojidown;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.bralerix.emojidown.activity.EmojiActivity;
import com.bralerix.emojidown.ad.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Native graphics: saving into the gallery decodes the picture, which legacy graphics cannot on SDK 35. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest extends ServedTest {
    /** Opens the emoji screen on a served picture, with the start's ads loaded. */
    private static EmojiActivity open(String name, boolean permitted) {
        // Granted before the screen opens, so the screen finds it from the start.
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        EmojiActivity emoji = EmojiTest.openEmoji(0, server.baseUrl() + name);
        // The idle after opening lets the ad loads finish before any button is clicked.
        TestUtil.idleFor(200);
        return emoji;
    }

    private static void watchAd(EmojiActivity emoji, int control) {
        emoji.findViewById(control).performClick();
        // The look button sits in the dialog that the click opened, so getLatestDialog must be
        // read after the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_look).performClick();
    }

    @Test
    public void downloadShowsTheAdThenSavesThePicture() throws Exception {
        EmojiActivity emoji = open("cat_smile.png", true);
        watchAd(emoji, R.id.tv_down);
        // The toast is awaited rather than checked at once, because the save ends only after the
        // download completes.
        TestUtil.waitFor(() -> "下载成功，已保存本地".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(emoji.getExternalFilesDir(null), "emoji/cat_smile.png");
        // The file lands at emoji/<name> under the app's external files folder, and its bytes must
        // equal the stub picture that was served.
        assertArrayEquals(Files.readAllBytes(new File("stubs/pictures/cat_smile.png").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aPictureTheServerLacksFails() {
        EmojiActivity emoji = open("missing.png", true);
        watchAd(emoji, R.id.tv_down);
        TestUtil.waitFor(() -> "下载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed download, no file may remain under that name.
        assertFalse(new File(emoji.getExternalFilesDir(null), "emoji/missing.png").exists());
    }

    @Test
    public void shareSendsTheDownloadedFile() throws Exception {
        TestUtil.forgetFileProviderRoots();
        EmojiActivity emoji = open("cat_wave.gif", true);
        watchAd(emoji, R.id.tv_share);
        // peek, not get, so the chooser stays queued for the next line to take.
        TestUtil.waitFor(() -> shadowOf(emoji).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(emoji).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared uri is the EXTRA_STREAM of the intent wrapped inside the chooser.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        File saved = new File(emoji.getExternalFilesDir(null), "emoji/cat_wave.gif");
        // The authority is the package name plus .fileprovider, as FileUtil.sharePic builds it.
        assertEquals(FileProvider.getUriForFile(emoji, "com.bralerix.emojidown.fileprovider", saved), uri);
        assertArrayEquals(Files.readAllBytes(new File("stubs/pictures/cat_wave.gif").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withoutPermissionDownloadOnlyAsksForIt() {
        EmojiActivity emoji = open("cat_smile.png", false);
        emoji.findViewById(R.id.tv_down).performClick();
        // Without the permission no ad dialog appears; the only effect is the permission request.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(emoji).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void withNoAdLoadedItAsksToLoadOne() {
        EmojiActivity emoji = open("cat_smile.png", true);
        ADManager manager = ADManager.getInstance();
        // With no ad held, the click only shows the toast and starts a fresh load. After the idle,
        // that load has set both fields again.
        manager.mttRewardVideoAd = null;
        watchAd(emoji, R.id.tv_down);
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());
        TestUtil.idleFor(200);
        assertTrue(manager.mIsLoaded);
        assertNotNull(manager.mttRewardVideoAd);
    }

    @Test
    public void bannerGoesIntoFlAdAndItsCloseHidesIt() {
        EmojiActivity emoji = open("cat_smile.png", false);
        ViewGroup flAd = emoji.findViewById(R.id.fl_ad);
        // The banner is the only child of fl_ad, and the banner's second child is clicked as its
        // close control.
        assertEquals(1, flAd.getChildCount());
        ((ViewGroup) flAd.getChildAt(0)).getChildAt(1).performClick();
        // Closing hides the whole fl_ad container with GONE, not just the banner.
        assertEquals(View.GONE, flAd.getVisibility());
    }
}
