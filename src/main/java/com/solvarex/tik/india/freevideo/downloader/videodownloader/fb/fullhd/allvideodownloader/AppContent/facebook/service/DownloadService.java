/*
 * Starts a video download on each service start and reports progress in one status-bar
 * notification. onStartCommand takes the "url" extra and names the file from the current time plus
 * the start id. It hands a request for the download folder to a y3.a task, whose start, progress
 * and end listeners get this service. updateProgress rebuilds the notification, and tapping it
 * opens videoUrl as a video; all calls share notificationManager and lastProgress.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.facebook.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.text.PathUtils;

import y3.d_2;

public class DownloadService extends Service {

    public NotificationManager notificationManager;
    public int lastProgress = 0;
    /**
     * A call whose progress equals the last posted value is skipped, except 100. With lastProgress
     * 45, another 45 posts nothing, but a repeated 100 posts the finished notification again.
     * Values below 100 show an ongoing bar out of 100, and 100 shows a dismissable notification
     * with no bar.
     */
    public void updateProgress(int progress) {
        // Only update when progress changed or the download completed
        if (progress != lastProgress || progress == 100) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            }


            // Channels exist only from Android O on, and registering an id that already exists
            // still leaves a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder;
            if (progress < 100) {
                builder = new NotificationCompat.Builder(getApplicationContext(), "channel_id");
                builder.setSmallIcon(R.drawable.download);
                builder.setContentTitle(getString(R.string.notification_title));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                builder.setOnlyAlertOnce(true);
                builder.setProgress(100, progress, false);
            } else {
                builder = new NotificationCompat.Builder(getApplicationContext(), "channel_id");
                builder.setSmallIcon(R.drawable.download);
                builder.setContentTitle(getString(R.string.notification_title));
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setProgress(0, 0, false);
                builder.setContentText("Downloading Complete");

            }


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            Uri dataUri = Uri.parse(videoUrl);

            // Set data URI with specific MIME type
            intent.setDataAndType(dataUri, "video/*");

            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 268435457);
            builder.setContentIntent(pendingIntent);

            // Because the id is fixed at 10, each update replaces the previous notification, so
            // every download started by this service shares one entry.
            notificationManager.notify(10, builder.build());

            lastProgress = progress;
        }
    }
    public String timestamp;
    public String videoUrl;
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null){
            // A null intent, which START_STICKY allows on restart, leaves videoUrl as an earlier
            // start of this instance set it.
            videoUrl = intent.getStringExtra("url");

        }
        // The name has one-second resolution; the start id keeps two starts within the same second
        // apart.
        timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + "-" + startId;
        // timestamp must be set first, since both the file name and the end listener use it; the
        // file is "<timestamp>.mp4" inside getDownloadFolder().
        d_2 request = new d_2(videoUrl,  getDownloadFolder(), PathUtils.concat(timestamp, ".mp4"));
        y3.a downloadTask = new y3.a(request);
        downloadTask.m = new ServiceStartListener(this);
        downloadTask.k = new ServiceProgressListener(this);
        downloadTask.d(new ServiceEndListener(this,timestamp));

        return Service.START_STICKY;

    }



    /**
     * Builds the public Downloads directory plus the foldername string. mkdir creates only this
     * last level, and its result is not checked, so the path is returned whether or not the folder
     * exists.
     */
    public String getDownloadFolder(){
          String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                  + File.separator + getResources().getString(R.string.foldername);

        File myDir = new File(path);
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        return myDir.getAbsolutePath();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
    }
}
