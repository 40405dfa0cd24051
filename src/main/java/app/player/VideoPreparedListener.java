/*
 * Links a MediaPlayer's prepared event to VideoPlayerActivity: playback starts on the held
 * activity's video view, and the buffering dialog is reached through a static field.
 */
package app.player;

import android.media.MediaPlayer;

import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.AppContent.activities.VideoPlayerActivity;

/** Once the video is ready, closes the buffering dialog and starts playing. */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The static dialog must be set before preparation ends; it is dismissed before playback
        // starts.
        VideoPlayerActivity.bufferDialog.dismiss();
        activity.videoView.start();
    }
}
