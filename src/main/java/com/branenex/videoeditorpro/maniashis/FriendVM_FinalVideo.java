/*
 * Plays back one finished video whose path arrives in the intent's EXTRA_TEXT, with a seek bar,
 * elapsed and total time labels, a fading play/pause icon, and buttons to delete, share, edit or
 * go home. MyVideoView reports play and pause through PlayPauseListner. Play starts
 * ProgressUpdater on the shared Handler, which copies the position into the seek bar and labels
 * every 100 ms. Pause, seek-bar drags, completion and onDestroy remove that tick. The completed
 * flag is set on completion and cleared by a tap to start, and it decides whether the updater
 * keeps rescheduling.
 */
package com.branenex.videoeditorpro.maniashis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.FriendshipdayViewersUtils.MyVideoView;
import com.branenex.videoeditorpro.maniashis.VideoCutter.VideoCutterActivity;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Exit;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class FriendVM_FinalVideo  extends Activity implements MyVideoView.PlayPauseListner,View.OnClickListener,SeekBar.OnSeekBarChangeListener {

    /**
     * Set by CompletionListener and cleared when a tap restarts playback; while it is true,
     * ProgressUpdater stops posting itself.
     */
    private boolean completed;
    /**
     * Grows by 100 on each ProgressUpdater tick.
     */
    private Long CaptureTime = 0L;
    /**
     * Handler and Runnable form the one progress tick; every removeCallbacks call in the class
     * targets this pair.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new ProgressUpdater();
    /**
     * Position in ms written by ProgressUpdater, or the result of progressToTimer after a seek-bar
     * drag.
     */
    private int currentVideoDuration;
    private SeekBar SbVideo;
    private String StrVideoPath;
    private MyVideoView myVideoView;
    private TextView tvDuration, tvEndDuration;
    private ImageView ivPlayPause;
    private String videoDuration;
    private String strVideoName, date;
    private File videoFile;
    AdView mAdView;
    static Button deleteVideo,edit,share_video,home;
    /**
     * Static copy of the shown video's path, assigned in onCreate and kept until another instance
     * overwrites it.
     */
    public static String finalPATH;
    /**
     * Application object cast to Constant; the home button uses it to clear the selected theme,
     * images and selections.
     */
    Constant myApplication;



    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.friend_final);
        myApplication= (Constant) getApplicationContext();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        myVideoView = findViewById(R.id.MyvideoView);
        tvDuration = findViewById(R.id.tvStartDuration);
        tvEndDuration = findViewById(R.id.tvEndDuration);
        ivPlayPause = findViewById(R.id.ivPlayPause);
        SbVideo = findViewById(R.id.VideoSeekbar);
        // The caller must supply the path in EXTRA_TEXT; if it is missing, new File(null) below
        // throws NullPointerException.
        StrVideoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        strVideoName = getIntent().getStringExtra("Name");
        videoDuration = getIntent().getStringExtra("Duration");
        date = getIntent().getStringExtra("Date");
        videoFile= new File(StrVideoPath);
        myVideoView.setVideoPath(this.StrVideoPath);
        finalPATH=StrVideoPath;
        myVideoView.setOnPlayPauseListner(this);
        myVideoView.setOnPreparedListener(new PreparedListener());
        // ClickVideo, the video view and the icon fall into the same onClick case, so a tap on any
        // of them toggles playback.
        findViewById(R.id.ClickVideo).setOnClickListener(this);
        deleteVideo = findViewById(R.id.deleteVideo);
        deleteVideo.setOnClickListener(this);
        share_video= findViewById(R.id.share_video);
        edit= findViewById(R.id.edit);
        share_video.setOnClickListener(this);
        home= findViewById(R.id.home);
        home.setOnClickListener(this);
        edit.setOnClickListener(this);
        myVideoView.setOnClickListener(this);
        ivPlayPause.setOnClickListener(this);
        SbVideo.setOnSeekBarChangeListener(this);
        myVideoView.setOnCompletionListener(new CompletionListener());



    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        myVideoView.pause();

    }

    @Override
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, s, context, attributeSet);
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(s, context, attributeSet);
    }
    /**
     * Runs once the player has loaded the file. It moves to 100 ms, sets the seek bar range and
     * fills both time labels.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(100);
            // The seek bar works in ms with max equal to the duration, so positions can be written
            // straight into it.
            SbVideo.setMax(mediaPlayer.getDuration());
            progressToTimer(mediaPlayer.getDuration(), mediaPlayer.getDuration());
            tvDuration.setText(FileUti.getDuration(mediaPlayer.getCurrentPosition()));
            tvEndDuration.setText(FileUti.getDuration((mediaPlayer.getDuration())));
        }
    }
    /**
     * Stops the progress tick, then fades the icon in over 500 ms. FadeInListener shows it at the
     * start, and setFillAfter keeps it opaque afterwards.
     */
    @Override
    public void onVideoPause() {

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivPlayPause.startAnimation(animation);
        animation.setAnimationListener(new FadeInListener());
    }

    /**
     * Restarts the progress tick before fading the icon out.
     */
    public void onVideoPlay() {

        updateProgressBar();

        // Fades the icon out. FadeOutListener makes it INVISIBLE when the fade finishes.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivPlayPause.startAnimation(animation);
        animation.setAnimationListener(new FadeOutListener());
    }
    /**
     * Removing any pending tick first means calls such as play followed by a seek leave a single
     * queued tick, since all posting happens on the main thread; the next tick runs after 100 ms.
     */
    public void updateProgressBar() {

        try {
            handler.removeCallbacks(runnable);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(runnable, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ClickVideo:
            case R.id.MyvideoView:
            case R.id.ivPlayPause:
                {
                    // A tap while playing pauses and returns; otherwise it starts playback.
                    if (myVideoView.isPlaying()) {
                        myVideoView.pause();
                        return;
                    }
                    myVideoView.start();
                    // Clearing the flag lets ProgressUpdater keep rescheduling after a video that
                    // already completed is started again.
                    completed = false;
                }
                return;
            case R.id.deleteVideo:
                if (myVideoView.isPlaying()) {
                    myVideoView.pause();
                }
                // Deletes the file before opening the list. Without SINGLE_TOP, CLEAR_TOP
                // recreates an existing list instance, so its onCreate queries the store again and
                // skips the missing file.
                FileUti.deleteFile(new File(StrVideoPath));
                startActivity(new Intent(this,FriendVM_MyVideos.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            case R.id.edit:
                // Starts the cutter with no extras; finalPATH holds the path of the video shown
                // here.
                startActivity(new Intent(getApplicationContext(), VideoCutterActivity.class));
                return;
            case R.id.home:
                // Resets the shared creation state so the next project starts empty. It clears
                // both break flags, the music data, the frame index, the theme folder on disk, the
                // image list and all selections. It then opens Vpro_Exit and finishes.
                Constant.bbreak = false;
                Constant.getInstance().setMusicData(null);
                // selected_theme must be non-null here, because toString() is called on it.
                FileUti.deleteThemeDir(myApplication.selected_theme.toString());
                Constant.isBreak = false;
                Constant.getInstance().setMusicData(null);
                Constant.getInstance().setFrame(0);
                myApplication.video_images.clear();
                myApplication.clearAllSelection();
                startActivity(new Intent(getApplicationContext(), Vpro_Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                return;
            case R.id.share_video:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
                startActivity(Intent.createChooser(intent, "Share Video"));
                return;
            default: {
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    /**
     * Stops ticks during a drag so ProgressUpdater does not move the thumb under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        handler.removeCallbacks(runnable);
    }

    /**
     * Seeks to the thumb and restarts ticks only if playback continues; when playback is paused,
     * onVideoPlay restarts them later.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        handler.removeCallbacks(runnable);
        currentVideoDuration = progressToTimer(seekBar.getProgress(),myVideoView.getDuration());
        // Progress is already in ms, because the seek bar max is the duration.
        myVideoView.seekTo(seekBar.getProgress());
        if (myVideoView.isPlaying()) {
            updateProgressBar();
        }
    }
    /**
     * Treats progress as a percentage: the duration is cut to whole seconds, scaled by
     * progress/100, truncated, then turned back to ms. For progress 50 and 9500 ms: 9500/1000 = 9,
     * 0.5 × 9 = 4.5 → 4, result 4000.
     */
    public int progressToTimer(int progress, int totalDuration) {

        totalDuration = totalDuration / 1000;
        return (int) (progress / 100.0d * totalDuration) * 1000;
    }
    @Override
    protected void onDestroy() {

        // The tick also has to be removed, because ProgressUpdater reposts itself until completed
        // is set and would keep reading the view after destruction.
        myVideoView.stopPlayback();
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up item opens the list with CLEAR_TOP, SINGLE_TOP and EXTRA_FROM_VIDEO; this
        // activity is not finished, and the event still reaches the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            Intent itent=new Intent(FriendVM_FinalVideo.this, FriendVM_MyVideos.class);
            itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            itent.putExtra(FriendVM_MyVideos.EXTRA_FROM_VIDEO,true);
            startActivity(itent);

        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FriendVM_FinalVideo.this, FriendVM_MyVideos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setFlags discards the flags added in the chain above and the next line adds SINGLE_TOP
        // back, so the final flags are CLEAR_TOP | SINGLE_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(FriendVM_MyVideos.EXTRA_FROM_VIDEO,true);
        startActivity(intent);
        finish();
    }



    ///////////////////////////////////// Inner Classes //////////////////////////////////////
    class ProgressUpdater implements Runnable {

        @Override
        public void run() {

            // Reschedules itself every 100 ms until completion sets the completed flag. CaptureTime
            // grows by 100 per tick, so 50 ticks give 5 000.
            if (!completed) {
                currentVideoDuration = myVideoView.getCurrentPosition();
                CaptureTime += 100;
                tvDuration.setText(FileUti.getDuration(myVideoView.getCurrentPosition()));
                tvEndDuration.setText(FileUti.getDuration((myVideoView.getDuration())));
                SbVideo.setProgress(currentVideoDuration);
                handler.postDelayed(this, 100);
            }
        }
    }

    /**
     * Fires at the end of playback. It sets completed so a running chain stops, removes the queued
     * tick, and shows the full duration in both labels.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            completed = true;
            handler.removeCallbacks(runnable);
            tvDuration.setText(FileUti.getDuration(mediaPlayer.getDuration()));
            tvEndDuration.setText(FileUti.getDuration(mediaPlayer.getDuration()));

        }
    }
    /**
     * Makes the icon visible as the fade-in starts, since FadeOutListener left it INVISIBLE.
     */
    class FadeInListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            ivPlayPause.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
    /**
     * Shows the icon at the start so the fade from opaque is visible.
     */
    class FadeOutListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            ivPlayPause.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ivPlayPause.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
