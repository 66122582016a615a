/*
 * View binding for the video cutter layout. It exposes the cut button, the two seek bars, their
 * time labels and the video view as final fields, filled once by the generated subclass.
 */
package com.branenex.videoeditorpro.maniashis.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_video_cutter.
 */
public abstract class ActivityVideoCutterBinding extends ViewDataBinding {
    public final Button cut;
    public final SeekBar endSeek;
    public final TextView endTime;
    public final SeekBar startSeek;
    public final TextView startTime;
    public final VideoView videoView;

    /**
     * The view arguments arrive already cast by ActivityVideoCutterBindingImpl in the order given
     * here.
     */
    protected ActivityVideoCutterBinding(Object component, View root, int localFieldCount, Button cut, SeekBar endSeek,
            TextView endTime, SeekBar startSeek, TextView startTime, VideoView videoView) {
        super(component, root, localFieldCount);
        this.cut = cut;
        this.endSeek = endSeek;
        this.endTime = endTime;
        this.startSeek = startSeek;
        this.startTime = startTime;
        this.videoView = videoView;
    }
}
