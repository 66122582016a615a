/*
 * View binding for the select-video screen, exposing its one select button.
 */
package com.branenex.videoeditorpro.maniashis.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of select_videoe.
 */
public abstract class SelectVideoeBinding extends ViewDataBinding {
    public final Button selectVideo;

    protected SelectVideoeBinding(Object component, View root, int localFieldCount, Button selectVideo) {
        super(component, root, localFieldCount);
        this.selectVideo = selectVideo;
    }
}
