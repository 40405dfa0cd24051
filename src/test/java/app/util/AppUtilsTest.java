/*
 * Checks AppUtils helpers under Robolectric: progress text, regex group extraction, HTTP method
 * and URL helpers, file type suffixes, file copying, network and package checks, and the intents
 * used to open, play and notify. Most tests call a static helper with fixed inputs and compare
 * exact strings. The intent tests read the shadow activity's queue of started intents and set up
 * the shadow package manager, and GrantRecorder captures URI grants so openFile's permission
 * handling can be checked.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.MainActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void formatProgressUsesDecimalUnits() {
        // The first argument acts as a percentage of the total: 50% of 3,000,000 bytes is
        // 1,500,000, shown as 1.5 of 3.0 with a divisor of 1,000,000 and the MB unit.
        assertEquals("1.5/3.0MB", AppUtils.formatProgress(50, 3000000));
        // A total of 2,500 uses Kb with a divisor of 1,000: 40% of it is 1,000, shown as
        // 1.0/2.5Kb.
        assertEquals("1.0/2.5Kb", AppUtils.formatProgress(40, 2500));
        // A total of 999 gives raw integer counts: 50% is 499.5, truncated to 499.
        assertEquals("499/999", AppUtils.formatProgress(50, 999));
        // The total is a long, so 4,295,000,000 bytes, past the int range, still formats, as
        // 2147.5 of 4295.0MB.
        assertEquals("2147.5/4295.0MB", AppUtils.formatProgress(50, 4295000000L));
    }

    @Test
    public void regexHelpers() {
        assertEquals("42", AppUtils.extractFirstGroup("id=42&x=1", "id=(\\d+)"));
        // No match returns an empty string.
        assertEquals("", AppUtils.extractFirstGroup("nothing here", "id=(\\d+)"));
        // A match whose group did not take part returns null, not an empty string.
        assertNull(AppUtils.extractFirstGroup("b", "(a)?b"));
        assertEquals(Arrays.asList("1", "2"), AppUtils.extractAllGroups("v=1 v=2", "v=(\\d)"));
        // The same non-participating group puts a null element in the list; with no match at all
        // the list is empty.
        assertEquals(Collections.singletonList(null), AppUtils.extractAllGroups("b", "(a)?b"));
        assertTrue(AppUtils.extractAllGroups("none", "v=(\\d)").isEmpty());
    }

    @Test
    public void requestHelpers() {
        // Method names are compared case-sensitively: PATCH counts as carrying a body while
        // lowercase post does not.
        assertTrue(AppUtils.isBodyMethod("PATCH"));
        assertFalse(AppUtils.isBodyMethod("post"));
        assertFalse(AppUtils.isNonSafeMethod("HEAD"));
        // By the same exact comparison, lowercase get is not recognised as a safe method.
        assertTrue(AppUtils.isNonSafeMethod("get"));
        // The second constructor argument decides the suffix: null leaves the URL unchanged, an
        // empty string still adds a ?, and q=1 becomes ?q=1.
        assertEquals("http://a/b", AppUtils.getUrlWithQuery(new c8.r_2("http://a/b", null)));
        assertEquals("http://a/b?", AppUtils.getUrlWithQuery(new c8.r_2("http://a/b", "")));
        assertEquals("http://a/b?q=1", AppUtils.getUrlWithQuery(new c8.r_2("http://a/b", "q=1")));
        Document xml = Jsoup.parse("<a><b/></a>", "", Parser.xmlParser());
        // An element inside a parsed document reuses that document's parser, here the XML one.
        assertSame(xml.parser(), AppUtils.getParser(xml.selectFirst("b")));
        // A detached element with no owner document still yields a parser with a tree builder.
        assertNotNull(AppUtils.getParser(new Element("div")).getTreeBuilder());
    }

    @Test
    public void fileTypesAreCaseSensitiveSuffixes() {
        assertTrue(AppUtils.isVideoFile("a.mkv"));
        // Suffixes are matched case-sensitively, so a.MP4 is not a video.
        assertFalse(AppUtils.isVideoFile("a.MP4"));
        assertTrue(AppUtils.isImageFile("a.webp"));
        assertTrue(AppUtils.isAudioFile("a.flac"));
        assertTrue(AppUtils.isPdfFile("a.pdf"));
        assertTrue(AppUtils.isEmpty(""));
        assertFalse(AppUtils.isEmpty("x"));
    }

    @Test
    public void copyFileCopiesOrMoves() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File source = new File(dir, "source.bin");
        File target = new File(dir, "out");
        target.mkdir();
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // The target is a directory; the copy lands inside it under the source's name.
        AppUtils.copyFile(source, target, false);
        assertTrue(source.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(target, "source.bin").toPath()));
        // The second run overwrites the earlier copy, and with the move flag the source is deleted
        // afterwards.
        Files.write(source.toPath(), new byte[]{4});
        AppUtils.copyFile(source, target, true);
        assertFalse(source.exists());
        assertArrayEquals(new byte[]{4}, Files.readAllBytes(new File(target, "source.bin").toPath()));
    }

    @Test
    public void networkCheckWantsWifiOrMobile() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected ethernet network as the active one is not enough; only the Wi-Fi and mobile
        // network infos count.
        NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(ethernet);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(AppUtils.isNetworkConnected(context));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A connected Wi-Fi info alone makes the check pass.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertTrue(AppUtils.isNetworkConnected(context));
        Screens.offline();
        assertFalse(AppUtils.isNetworkConnected(context));
        // The app's own package is installed in any run, so it serves as the positive case.
        assertTrue(AppUtils.isPackageInstalled(context.getPackageName(), context));
        assertFalse(AppUtils.isPackageInstalled("no.such.app", context));
    }

    /** Keeps the uri grants that the platform records and Robolectric drops. */
    public static class GrantRecorder extends Activity {
        /**
         * One "package uri" entry per grant, in call order.
         */
        final List<String> grants = new ArrayList<>();

        @Override
        public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
            grants.add(toPackage + " " + uri);
        }
    }

    @Test
    public void openFileGrantsItsViewerTheProviderUri() throws Exception {
        Screens.deviceStorage();
        GrantRecorder activity = Robolectric.buildActivity(GrantRecorder.class).setup().get();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        // Each pair is a file name and the MIME type that its viewer registers for and that the
        // view intent must carry.
        String[][] files = {{"clip.mp4", "video/*"}, {"pic.png", "image/*"}, {"song.mp3", "audio/*"}};
        for (String[] file : files) {
            File media = new File(folder, file[0]);
            Files.write(media.toPath(), new byte[]{1});
            // One fake viewer activity per type, in a package named after the type, so a grant can
            // be traced to the viewer that matched.
            ComponentName viewer = new ComponentName("viewer." + file[1].replace("/*", ""), "Viewer");
            packages.addActivityIfNotPresent(viewer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType(file[1]);
            packages.addIntentFilterForActivity(viewer, filter);
            // openFile resolves the matching viewer and grants it access to the content URI before
            // starting the view.
            AppUtils.openFile(media.getPath(), activity);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(file[1], view.getType());
            // The data is a content URI from the app's .provider authority, not a file URI.
            assertEquals(activity.getPackageName() + ".provider", view.getData().getAuthority());
            assertTrue(activity.grants.contains(viewer.getPackageName() + " " + view.getData()));
        }
        // A .txt file matches none of the handled types, so no activity is started; the file is
        // never even created.
        AppUtils.openFile(new File(folder, "notes.txt").getPath(), activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playMediaStartsOnePlayer() {
        Activity activity = Robolectric.buildActivity(GrantRecorder.class).setup().get();
        AppUtils.playMedia("http://localhost/v.mp4", activity);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", view.getType());
        assertNull(view.getComponent());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo gallery = new PackageInfo();
        gallery.packageName = "com.cooliris.media";
        // Once that package is installed, the next call targets its MovieView activity explicitly;
        // again only one intent is started.
        shadowOf(activity.getPackageManager()).installPackage(gallery);
        AppUtils.playMedia("http://localhost/v.mp4", activity);
        assertEquals("com.cooliris.media.MovieView", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showNotificationPostsIt() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.showNotification("Title", "Text", R.mipmap.ic_launcher, activity, MainActivity.class);
        // The notification is posted under id 8.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        Intent target = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        // The content intent opens the given activity with FLAG_ACTIVITY_CLEAR_TASK set, so the
        // existing task is cleared first.
        assertTrue((target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
