/*
 * Grid of the photos in the album Constant has selected; a tap appends the photo to the shared
 * selection, then tells the optional listener. The album is looked up again on every count and
 * bind, so after the selected album changes, notifyDataSetChanged here shows the new one. Its
 * Holder, which decodes a downscaled thumbnail, is reused by the selection adapters.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayData.ImageData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.OnItemClickListner;
import com.branenex.videoeditorpro.maniashis.R;

import java.util.ArrayList;

/**
 * The photos of the chosen album; a tap adds the photo to the selection.
 */
public class Adapter_albumImage extends RecyclerView.Adapter<Adapter_albumImage.Holder> {
    private final Activity activity;
    private final Constant constant = Constant.getInstance();
    private OnItemClickListner<Object> clickListner;

    public Adapter_albumImage(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListner(OnItemClickListner<Object> clickListner) {
        this.clickListner = clickListner;
    }

    private ArrayList<ImageData> images() {
        // Returns the stored album list itself, or a fresh empty list for an unknown album.
        return constant.getImageByAlbum(constant.getSelectedFolderId());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity, parent);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ImageData data = images().get(position);
        holder.show(data.imagePath);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends, so tapping the same photo twice selects it twice.
                constant.addSelectedImage(data);
                if (clickListner != null) {
                    clickListner.onItemClick(v, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images().size();
    }

    /** One photo as a small thumbnail; the item of every photo list. */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(Activity activity, ViewGroup parent) {
            super(activity.getLayoutInflater().inflate(R.layout.item_image, parent, false));
            image = itemView.findViewById(R.id.image);
        }

        void show(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size, allocating no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Aims at about 300 px on the longer side: a 4000 x 3000 photo gives 4000 / 300 = 13,
            // which the decoder rounds down to the power of two 8, for a 500 x 375 thumbnail;
            // photos under 600 px get 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 300);
            options.inJustDecodeBounds = false;
            image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        }
    }
}
