/*
 * Progress screen shown while a video is rendered. While resumed it is registered with the shared
 * Constant as the progress receiver. It turns image-phase and video-phase updates into one
 * percentage: the image phase is scaled by 5/100, and the video phase by 95/100 plus 5. On
 * completion it deletes the input images and hands the finished path to the final video screen. A
 * static reference to the live instance is exposed through getContext.
 */
package com.branenex.videoeditorpro.maniashis;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.OnProgressReceiver;
import com.branenex.videoeditorpro.maniashis.FriendshipdayUI.FileUtil;
import com.branenex.videoeditorpro.maniashis.FriendshipdayViewersUtils.CircleProgress;
import com.branenex.videoeditorpro.maniashis.commonClasses.NativeBannerIntegrations;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Menu;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class FriendVM_CreatingVideo extends AppCompatActivity implements OnProgressReceiver {
    Button btnViewVideo;
    private Constant application;
    CircleProgress circleProgress;
    int position;
    private int id;
    private String strVideoPath;
    private TextView tvProgress;
    final float[] from = new float[3];
    final float[] hsv = new float[3];
    static Context ctx;

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_processvideo);

        MobileAds.initialize(this, NativeBannerIntegrations.Ad_unit_id);
        new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_3,  R.id.adView,R.layout.native_big_banner,true);


        // Keeps the screen on for as long as this screen is shown during rendering.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        foundDevice();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        application = Constant.getInstance();
        final VideoView view = findViewById(R.id.vvPlay);
        view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                // The player loops once prepared, restarting whenever it reaches the end.
                view.start();
            }
        });
        // Published for getContext to use from static code.
        ctx = this;
        btnViewVideo = findViewById(R.id.btnViewVideo);
        btnViewVideo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Until onProgressFinish gives the path, there is no video to view.
                if (strVideoPath != null) {
                    id = R.id.btnViewVideo;
                    VideoPlay();
                }
            }
        });

        tvProgress = findViewById(R.id.tvProgress);
        circleProgress = findViewById(R.id.CircularProgressBar);
        circleProgress.startAnim();


    }

    @Override
    protected void onResume() {
        super.onResume();
        application.setOnProgressReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Constant holds a video that finishes meanwhile until onResume registers again.
        application.setOnProgressReceiver(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compared with this so that a newer instance's reference survives an older one's destroy.
        if (ctx == this) {
            ctx = null;
        }
    }


    public void onBackPressed() {

        // Returns to the main menu, reusing its existing instance through CLEAR_TOP and
        // SINGLE_TOP, and finishes this screen.
        startActivity(new Intent(getApplicationContext(),Vpro_Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();

    }

    @Override
    public void onProgressFinish(String videoPath) {
        strVideoPath = videoPath;
        // Removes the files in the image input directory once the finished video path is known.
        FileUtil.deleteFileInDir(FileUtil.getImageInput());
        VideoPlay();
    }

    @Override
    public void onImageProgressFrameUpdate(final float progress) {
        if (circleProgress != null) {
            // Updates are posted to the UI thread, so the receiver can be called from any thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // The image phase fills the first part of the bar: progress 50 gives 250/100 =
                    // 2.5, truncated to 2 and shown as "02%".
                    int percent = (int) ((progress * 5.0f) / 100.0f);
                    tvProgress.setText(String.format("%02d%%", percent));
                }
            });
        }
    }


    public void onVideoProgressFrameUpdate(final float progress) {
        if (circleProgress != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The video phase starts at 5: progress 50 gives 47.5 + 5 = 52.5, truncated to
                    // 52, and progress 100 gives 100.
                    position = (int) (((progress * 95.0f) / 100.0f) + 5.0f);
                    tvProgress.setText(String.format("%02d%%", position));
                }
            });
        }
    }

    private void VideoPlay() {
        // Stops the progress animation before handing over to the final screen.
        circleProgress.stopAnim();
        Intent intent = new Intent(this, FriendVM_FinalVideo.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setFlags replaces the CLEAR_TOP and SINGLE_TOP set above, so the intent ends with
        // NEW_TASK plus the CLEAR_TOP added again on the next line.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passed as EXTRA_TEXT; the button calls this only once onProgressFinish has set it.
        intent.putExtra(Intent.EXTRA_TEXT, strVideoPath);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the last instance that ran onCreate, or null if none has or that one is destroyed.
     */
    public static Context getContext() {
        return ctx;
    }

    private void foundDevice() {
        // Builds and starts a 400 ms accelerate-decelerate animator set with an empty list of
        // animations.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(new ArrayList<>());
        animatorSet.start();
    }
}
