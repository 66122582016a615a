/*
 * Shows Constant's selected photos in the order the video will use and lets a drag reorder them.
 * It keeps no list of its own: every count, bind and swap goes to the shared selection, so other
 * screens see the new order at once.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;

import java.util.Collections;

/**
 * The selected photos in video order; swap moves one, as the drag in the arrange screen does.
 */
public class Adapter_ImageEdit extends RecyclerView.Adapter<Adapter_albumImage.Holder> {
    private final Activity activity;
    private final Constant constant = Constant.getInstance();

    public Adapter_ImageEdit(Activity activity) {
        this.activity = activity;
    }

    /**
     * Swaps the two entries of the shared list; swap(0, 1) on A, B, C gives B, A, C, which is also
     * the frame order of the video.
     */
    public void swap(int from, int to) {
        Collections.swap(constant.getSelectedImages(), from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public Adapter_albumImage.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapter_albumImage.Holder(activity, parent);
    }

    @Override
    public void onBindViewHolder(Adapter_albumImage.Holder holder, int position) {
        holder.show(constant.getSelectedImages().get(position).imagePath);
    }

    @Override
    public int getItemCount() {
        return constant.getSelectedImages().size();
    }
}
