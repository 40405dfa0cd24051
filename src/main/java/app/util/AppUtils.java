/*
 * Static helpers for an Android app. They share, open and play files through intents typed by file
 * extension, and post a notification that rebuilds the parent activity chain. They also swap
 * fragments, check network state and installed packages, format download progress, and pull regex
 * groups out of text. In shareFile and openFile, the extension tests isPdfFile, isVideoFile,
 * isImageFile and isAudioFile pick the MIME type, and the first test that matches wins. On newer
 * Android versions, file paths become content URIs from a FileProvider whose authority is the
 * package name plus ".provider", so that provider must be declared in the manifest for those calls
 * to work.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;

import data.AppData;

public class AppUtils {

    /**
     * Context kept in a static field and shared across the process; the lint warning about static
     * fields leaking a Context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @SuppressLint("WrongConstant")
    public static void shareFile(String filePath, Activity activity) {
        // The data URI set here is overwritten by setDataAndType in every branch that actually
        // shares.
        Intent share = new Intent(Intent.ACTION_SEND, Uri.parse(String.valueOf(filePath)));
        File tempFile = new File(Uri.parse(filePath).getPath());
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", tempFile);
        } else {
            fileUri = Uri.fromFile(tempFile);
        }
        // endsWith is case-sensitive, so only a lowercase extension matches; "a.PDF" fails this
        // and every later check, and nothing is shared.
        if (filePath.endsWith(".pdf")) {
            share.setDataAndType(fileUri, "application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces any earlier flags, and this grant is the only way the
                // receiving app can read the content URI.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(Intent.createChooser(share, "Share PDF using"));
        } else {
            if (isVideoFile(filePath)) {
                share.setDataAndType(fileUri, "video/*");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(Intent.createChooser(share, "Share video using"));
                return;
            }
            if (isImageFile(filePath)) {
                share.setDataAndType(fileUri, "image/*");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(Intent.createChooser(share, "Share Image using"));
                return;
            }
            if (isAudioFile(filePath)) {
                share.setDataAndType(fileUri, "audio/*");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(Intent.createChooser(share, "Share Audio using"));
            }
        }
    }

    /**
     * Posts a notification whose tap opens cls on top of the parent activities it declares. Each
     * parent found through NavUtils is put in front of those found before it, so the array starts
     * at the root and ends with the target. For example, target C with parent B, whose parent is
     * A, gives [A, B, C]. The PendingIntent request code and the notification id are both 8, so
     * each call replaces the previous notification.
     */
    public static void showNotification(String title, String content, int icon, Activity activity, Class<?> cls) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity).setContentTitle(title);
        builder.setContentText(content);
        Intent intent = new Intent(activity,cls);
        List<Intent> stack = new ArrayList<>();
        ComponentName componentName = new ComponentName(activity, cls);
        // size is 0 and never changes, so each newly found parent is inserted at index 0, ahead of
        // its children.
        int size = stack.size();
        // collect the parent activity chain in front of the target
        while (true) {
            try {
                Intent parent = NavUtils.getParentActivityIntent(activity, componentName);
                if (parent == null) {
                    break;
                }
                stack.add(size, parent);
                componentName = parent.getComponent();
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // The target goes last, so it is the activity shown on top when the notification is
        // tapped.
        stack.add(intent);

        if (!stack.isEmpty()) {
            Intent[] intentArr = stack.toArray(new Intent[stack.size()]);
            // Only the root intent carries the task flags: it starts a fresh task, clears any old
            // activities from it, and going back from the root returns to the home screen.
            intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 8 take the
            // extras of these new intents instead of keeping the old ones.
            builder.setSmallIcon(icon).setContentIntent(PendingIntent.getActivities(activity, 8, intentArr, PendingIntent.FLAG_UPDATE_CURRENT, null));
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(8, builder.build());
            return;
        }
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
    }

    /**
     * The Context must be an AppCompatActivity, or the cast throws ClassCastException. Classes are
     * compared, not instances, so a fragment of the same class as the last entry in getFragments() is
     * not stacked again.
     */
    public static void showFragment(Context activity, Fragment fragment) {
        FragmentManager manager = ((AppCompatActivity) activity).getSupportFragmentManager();
        // The transaction runs only when the fragment's class differs from the last listed
        // fragment and popBackStackImmediate finds no back-stack entry named with the class's full
        // name; if it finds one, it pops back to that entry immediately and nothing new is added.
        if ((manager.getFragments().size() <= 0 || !fragment.getClass().equals(manager.getFragments().get(manager.getFragments().size() - 1).getClass())) && !manager.popBackStackImmediate(fragment.getClass().getName(), 0)) {
            FragmentTransaction transaction = manager.beginTransaction();
            // replace removes whatever sits in fragmentContainer and tags the new fragment with
            // its simple class name, which findFragmentByTag can use.
            transaction.replace(R.id.fragmentContainer, fragment, fragment.getClass().getSimpleName());
            // The transaction joins the back stack only while getBackStackEntryCount() is under 2.
            if (manager.getBackStackEntryCount() < 2) {
                String name = fragment.getClass().getSimpleName();
                transaction.addToBackStack(name);
            }
            // open transition
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commit schedules the transaction to run later on the main thread; it throws
            // IllegalStateException if called after the activity has saved its state.
            transaction.commit();
        }
    }

    /**
     * True when at least one broadcast receiver on the device resolves the intent; a null result
     * counts the same as an empty list.
     */
    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0;
    }

    /**
     * Formats "done/total" in decimal units: MB from one million up, Kb from one thousand up, and
     * raw numbers below that. For example, percent 40 with total 2500000 gives done 1000000 and
     * "1.0/2.5MB", and percent 50 with total 500 gives "250/500".
     */
    public static String formatProgress(int percent, long total) {
        // percent is widened to long because total is long, so large totals do not overflow int;
        // the division truncates, so 33 percent of 10 gives 3.
        long done = (percent * total) / 100;
        StringBuilder sb;
        if (total >= 1000000) {
            sb = new StringBuilder();
            Locale locale = Locale.ENGLISH;
            sb.append(String.format(locale, "%.1f", (done) / 1000000.0f));
            sb.append("/");
            sb.append(String.format(locale, "%.1f", (total) / 1000000.0f));
            sb.append("MB");
            return sb.toString();
        } else if (total >= 1000) {
            sb = new StringBuilder();
            Locale locale = Locale.ENGLISH;
            sb.append(String.format(locale, "%.1f", (done) / 1000.0f));
            sb.append("/");
            sb.append(String.format(locale, "%.1f", (total) / 1000.0f));
            sb.append("Kb");
            return sb.toString();
        } else {
            return done + "/" + total;
        }
    }

    /**
     * Returns capture group 1 of the first match, or an empty string when nothing matches. The
     * regex must contain a capturing group, or group(1) throws IndexOutOfBoundsException; group(1)
     * returns null if that group did not take part in the match. The pattern is compiled again on
     * every call.
     */
    public static String extractFirstGroup(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }


    /**
     * Collects group 1 of every non-overlapping match in order; an empty list means no match, and
     * the regex must have a capturing group here as well.
     */
    public static ArrayList<String> extractAllGroups(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        ArrayList<String> groups = new ArrayList<>();
        while (matcher.find()) {
            groups.add(matcher.group(1));
        }
        return groups;
    }

    /**
     * Opens this app's store page through a market: URI; if no installed app handles that scheme,
     * the ActivityNotFoundException is caught and a toast is shown instead.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the soft keyboard for the view that currently has focus; HIDE_NOT_ALWAYS leaves the
     * keyboard open if it was shown with SHOW_FORCED.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            // With no focused view there is no window token, so nothing is hidden.
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Exact, case-sensitive match, so "post" returns false; a null method throws
     * NullPointerException.
     */
    public static boolean isBodyMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Case-sensitive suffix test on the raw path, so "song.MP3" does not count as audio.
     */
    public static boolean isAudioFile(String path) {
        return path.endsWith(".wma") || path.endsWith(".mp3") || path.endsWith(".ogg") || path.endsWith(".wma") || path.endsWith(".wav") || path.endsWith(".aac") || path.endsWith(".m4a") || path.endsWith(".flac");
    }

    /**
     * Null and zero length both count as empty.
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Suffix test only; ".tiff" is not matched because only ".tif" is listed.
     */
    public static boolean isImageFile(String path) {
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".tif") || path.endsWith(".bmp") || path.endsWith(".jpeg") || path.endsWith(".webp");
    }

    /**
     * True only when the active network is up and a Wi-Fi or mobile network is connected or
     * connecting. An Ethernet-only or VPN-only network returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        boolean active = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (active) {
            // connectivityManager cannot be null here, because active is true only when it
            // returned network info. The active network is not compared with these two: any Wi-Fi
            // or mobile network that is connected or connecting is enough.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiInfo != null && wifiInfo.isConnectedOrConnecting()) || (mobileInfo != null && mobileInfo.isConnectedOrConnecting())) {
                connected = true;
            }
            return connected;
        }
        return false;
    }

    public static boolean isPdfFile(String path) {
        return path.endsWith(".pdf");
    }

    /**
     * Only whether the lookup throws matters. From Android 11, packages
     * hidden by visibility rules also report false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Matched by final suffix only, so a name like "clip.mp4.part" is not treated as video.
     */
    public static boolean isVideoFile(String path) {
        return path.endsWith(".mp4") || path.endsWith(".avi") || path.endsWith(".mov") || path.endsWith(".flv") || path.endsWith(".qt") ||
                path.endsWith(".swf") || path.endsWith(".wmv") || path.endsWith(".3gp") || path.endsWith(".webm") || path.endsWith(".mkv") ||
                path.endsWith(".rmvb") || path.endsWith(".rm") || path.endsWith(".mpeg");
    }

    public static void logContentSelect(String contentId, String contentName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", contentId);
        bundle.putString("item_name", contentName);
        bundle.putString("content_type", contentType);
    }

    /**
     * Opens a file in a viewer the system resolves, checking video, audio, image, then PDF by
     * extension; any other file is ignored. On Android N and later, every app that can handle the
     * intent is granted read and write access to the content URI, because the intent itself
     * carries no grant flags. Image and PDF failures show a toast. The video and audio branches
     * start their activity outside any try, so a missing viewer throws ActivityNotFoundException
     * to the caller.
     */
    @SuppressLint("WrongConstant")
    public static void openFile(String path, Activity context) {
        Intent intent;
        File file = new File(Uri.parse(path).getPath());
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        if (isVideoFile(path)) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uriForFile, "video/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Granting to every matching package up front lets whichever app the user picks in
                // the resolver read the URI.
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        } else if (isAudioFile(path)) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uriForFile, "audio/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        } else if (isImageFile(path)) {
            try {
                Intent imageIntent = new Intent();
                imageIntent.setAction(Intent.ACTION_VIEW);
                imageIntent.setDataAndType(uriForFile, "image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(imageIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                context.startActivity(imageIntent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "Sorry. We can't Display Image. please try again", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (isPdfFile(path)) {
            try {
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(uriForFile, "application/pdf");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(pdfIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                context.startActivity(pdfIntent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "Sorry. We can't Display PDF File. Please Install pdf reader.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            return;
        }
        // Reached only from the video and audio branches, which build intent without starting it.
        context.startActivity(intent);
    }

    /**
     * Plays a video or audio path as given, with no FileProvider: the raw path is parsed straight
     * into the data URI. For video it aims at a gallery movie player, trying
     * com.google.android.gallery3d, then com.android.gallery3d, then com.cooliris.media. Other
     * extensions do nothing.
     */
    @SuppressLint("WrongConstant")
    public static void playMedia(String path, Activity activity) {
        String packageName;
        Intent intent = new Intent();
        if (isVideoFile(path)) {
            intent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(Uri.parse(path), "video/*");
            packageName = "com.google.android.gallery3d";
            if (!isPackageInstalled("com.google.android.gallery3d", activity)) {
                if (isPackageInstalled("com.android.gallery3d", activity)) {
                    packageName = "com.android.gallery3d";
                } else {
                    packageName = "com.cooliris.media";
                    if (isPackageInstalled("com.cooliris.media", activity)) {
                        intent.setClassName("com.cooliris.media", "com.cooliris.media.MovieView");
                    } else {
                        // With no known gallery installed, the intent keeps no component, so the
                        // system resolves it by action and type alone.
                        packageName = null;
                    }
                    activity.startActivity(intent);
                    return;
                }
            }
            intent.setClassName(packageName, "com.android.gallery3d.app.MovieActivity");
            activity.startActivity(intent);
        } else if (isAudioFile(path)) {
            try {
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setDataAndType(Uri.parse(path), "audio/*");
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any failure to start the audio player is swallowed, and the user gets no
                // message.
                e.getStackTrace();
            }
        }
    }

    /**
     * Opens AppData.acLink in a viewing app when AppData reports internet access and the link is
     * non-null and non-empty. Otherwise, or if starting the activity throws, it shows a toast.
     */
    public static void openUrlOrToast(Context activity) {
        boolean isNetworkConnected = AppData.isInternetAvailable(activity);
        try {
            if (isNetworkConnected && AppData.acLink != null && !AppData.acLink.equals("")) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppData.acLink)));
            } else {
                // short toast when offline, long toast when no link is set
                Toast.makeText(activity, "Please Check Internet Connenction", isNetworkConnected ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies source into directory under the same name, overwriting any file already there; move
     * true turns the copy into a move. A failure is printed, its partial copy deleted, and
     * thrown on to the caller unchecked.
     */
    public static void copyFile(File source, File directory, Boolean move) {
        File target = new File(directory, source.getName());
        try {

            // Opening the target first creates or truncates it, so the delete in the outer handler
            // also removes an empty file left behind when the source cannot be opened.
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            FileChannel outChannel = fileOutputStream.getChannel();
            try {
                FileInputStream fileInputStream = new FileInputStream(source);
                FileChannel inChannel = fileInputStream.getChannel();
                // Copies the whole source, from position 0 through its current size, channel to
                // channel.
                inChannel.transferTo(0L, inChannel.size(), outChannel);
                fileInputStream.close();
                if (move) {
                    // The source is deleted only after its bytes are written and its stream
                    // closed; a delete that fails returns false and is not reported.
                    source.delete();
                }
                inChannel.close();
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (Throwable th) {
                // Any inner failure is rethrown to the outer catch, so failures on the source side
                // get the same cleanup as those on the target side. move is a boxed Boolean: if it
                // is null, unboxing throws after the copy, and that copy is then deleted.
                throw new RuntimeException(th);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            target.delete();
            throw new RuntimeException(th);
        }
    }

    /**
     * Returns the parser of the node's owning jsoup document, or a new HTML parser when the node
     * has no document or that document has no parser, so the result is never null.
     */
    public static Parser getParser(Node node) {
        Document ownerDocument = node.ownerDocument();
        return (ownerDocument == null || ownerDocument.parser() == null) ? new Parser(new HtmlTreeBuilder()) : ownerDocument.parser();
    }

    /**
     * Every method except exactly "GET" and "HEAD" counts as non-safe, including OPTIONS and
     * lowercase spellings.
     */
    public static boolean isNonSafeMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Joins the two strings read from the request with "?" between them, or returns the first
     * alone when the second is null; an empty second string still adds a trailing "?".
     */
    public static String getUrlWithQuery(c8.r_2 request) {
        String url = request.e();
        String query = request.g();
        return query != null ? url + "?" + query : url;
    }

    /**
     * Shares the app's store link together with the banner image. The mipmap is decoded and
     * written as PNG to image.png in the external cache directory, overwriting any earlier copy,
     * and then both are sent through the chooser.
     */
    public static void shareAppLink(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.banner);

        // getExternalCacheDir returns null when external storage is unavailable; the concatenation
        // then yields the relative path "null/image.png".
        String path = context.getExternalCacheDir() + "/image.png";

        OutputStream out = null;
        File file = new File(path);
        try {

            out = new FileOutputStream(file);

            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

            out.close();

        } catch (Exception e) {
            // Any write failure aborts with an unchecked exception before the chooser is built.
            throw new RuntimeException(e);
        }
        // now sharing part with intent

        Intent waIntent = new Intent(Intent.ACTION_SEND);

        waIntent.setType("image/*");

        String shareBodyText = "https://play.google.com/store/apps/details?id="+context.getPackageName();
        waIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);

        Uri uri;
        // This switches to the FileProvider from Android M, not N as elsewhere in this class, and
        // needs the same ".provider" authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        waIntent.putExtra(Intent.EXTRA_STREAM,uri);

        context.startActivity(Intent.createChooser(waIntent, "Share Image using"));
    }
}
