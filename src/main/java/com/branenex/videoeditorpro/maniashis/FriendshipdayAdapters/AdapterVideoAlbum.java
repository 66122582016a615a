/*
 * Binds a list of VideoData to rows showing title, formatted length and date, and opens the player
 * on tap. The list is the caller's own and is read by position, so the caller must notify this
 * adapter after changing it. The length and date strings are formatted once per bind and sent on
 * with the file path, so both screens show the same text.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendVM_FinalVideo;
import com.branenex.videoeditorpro.maniashis.FriendshipdayData.VideoData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The list of videos: name, length and date of each; a tap plays it in FriendVM_FinalVideo.
 */
public class AdapterVideoAlbum extends RecyclerView.Adapter<AdapterVideoAlbum.Holder> {
    private final Activity activity;
    /**
     * Held by reference, not copied.
     */
    private final ArrayList<VideoData> videos;

    public AdapterVideoAlbum(Activity activity, ArrayList<VideoData> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_video_album, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final VideoData video = videos.get(position);
        // For example a length of 65000 ms shows as 01:05.
        final String duration = FileUti.getDuration(video.video_duration);
        // Date only, in the device's default locale and style; date is in milliseconds since the
        // epoch.
        final String date = DateFormat.getDateInstance().format(new Date(video.date));
        holder.name.setText(video.video_name);
        holder.duration.setText(duration);
        holder.date.setText(date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path travels under Intent.EXTRA_TEXT and the rest under plain string keys.
                activity.startActivity(new Intent(activity, FriendVM_FinalVideo.class)
                        .putExtra(Intent.EXTRA_TEXT, video.video_fullPath)
                        .putExtra("Name", video.video_name)
                        .putExtra("Duration", duration)
                        .putExtra("Date", date));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the three text views once per row so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, duration, date;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.video_name);
            duration = view.findViewById(R.id.video_duration);
            date = view.findViewById(R.id.video_date);
        }
    }
}
