/*
 * A VideoView that calls its listener after every start and pause, so controls can follow
 * playback.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayViewersUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when it is started or paused.
 */
public class MyVideoView extends VideoView {
    private PlayPauseListner listener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both start and pause call the listener, so set it before either runs.
     */
    public void setOnPlayPauseListner(PlayPauseListner listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        listener.onVideoPlay();
    }

    @Override
    public void pause() {
        super.pause();
        listener.onVideoPause();
    }

    public interface PlayPauseListner {
        void onVideoPlay();

        void onVideoPause();
    }
}
