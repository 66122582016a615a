/*
 * View binding for the video picker dialog, exposing its camera and gallery buttons.
 */
package com.branenex.videoeditorpro.maniashis.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_video_picker.
 */
public abstract class DialogVideoPickerBinding extends ViewDataBinding {
    public final Button camera;
    public final Button gallery;

    /**
     * The buttons are passed in already cast by DialogVideoPickerBindingImpl.
     */
    protected DialogVideoPickerBinding(Object component, View root, int localFieldCount, Button camera, Button gallery) {
        super(component, root, localFieldCount);
        this.camera = camera;
        this.gallery = gallery;
    }
}
