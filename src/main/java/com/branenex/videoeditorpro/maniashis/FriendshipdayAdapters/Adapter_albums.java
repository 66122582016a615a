/*
 * Lists the album names from Constant with each one's photo count and highlights the selected
 * album. A tap stores the album as selected in Constant, redraws every row so only the new one
 * stays highlighted, and then tells the optional listener.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.OnItemClickListner;
import com.branenex.videoeditorpro.maniashis.R;

import java.util.ArrayList;

/**
 * The albums found on the device; a tap makes that album the one whose photos the grid shows.
 */
public class Adapter_albums extends RecyclerView.Adapter<Adapter_albums.Holder> {
    private final Activity activity;
    private final Constant constant = Constant.getInstance();
    private OnItemClickListner<Object> clickListner;

    public Adapter_albums(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner) {
        this.clickListner = clickListner;
    }

    private ArrayList<String> folders() {
        // A new copy of the keys on each call, in the order the albums were first met.
        return constant.getAllFolder();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final String folder = folders().get(position);
        // Shows for example "Camera (12)" for an album of twelve photos.
        holder.name.setText(folder + " (" + constant.getImageByAlbum(folder).size() + ")");
        // The selected state drives the row's highlight.
        holder.itemView.setSelected(folder.equals(constant.getSelectedFolderId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constant.setSelectedFolderId(folder);
                // Full refresh, since the row that was highlighted before can be anywhere in the
                // list.
                notifyDataSetChanged();
                if (clickListner != null) {
                    clickListner.onItemClick(v, folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.album_name);
        }
    }
}
