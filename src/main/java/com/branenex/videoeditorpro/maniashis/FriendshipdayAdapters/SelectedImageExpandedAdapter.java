/*
 * Shows Constant's selected photos with the shared thumbnail holder; a tap removes that entry from
 * the shared selection, refreshes the whole list, then tells the optional listener with no item.
 * Because the list is shared, other screens reading the selection see the removal too.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.OnItemClickListner;

/**
 * The selected photos; a tap takes the photo out of the selection.
 */
public class SelectedImageExpandedAdapter extends RecyclerView.Adapter<Adapter_albumImage.Holder> {
    private final Activity activity;
    private final Constant constant = Constant.getInstance();
    private OnItemClickListner<Object> clickListner;

    public SelectedImageExpandedAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner) {
        this.clickListner = clickListner;
    }

    @Override
    public Adapter_albumImage.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapter_albumImage.Holder(activity, parent);
    }

    @Override
    public void onBindViewHolder(final Adapter_albumImage.Holder holder, int position) {
        // Duplicates of one photo each get their own cell, since the selection may hold the same
        // photo more than once.
        holder.show(constant.getSelectedImages().get(position).imagePath);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, not bind time, so it stays right after earlier
                // removals shifted the rows.
                constant.removeSelectedImage(holder.getAdapterPosition());
                notifyDataSetChanged();
                if (clickListner != null) {
                    // No item is passed; the listener learns only that the selection changed.
                    clickListner.onItemClick(v, null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return constant.getSelectedImages().size();
    }
}
