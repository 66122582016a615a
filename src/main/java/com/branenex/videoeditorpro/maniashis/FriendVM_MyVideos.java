/*
 * Lists the app's saved videos. It sends a media-mounted broadcast for the app folder, queries
 * MediaStore for videos whose path contains that folder, newest first, keeps the rows whose file
 * still exists, and shows them through AdapterVideoAlbum. Tapping the empty-list view opens
 * FriendVM_FinalVideo and finishes this activity. The back button and the system back key both
 * return to Vpro_Menu with CLEAR_TOP and SINGLE_TOP.
 */
package com.branenex.videoeditorpro.maniashis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.AdapterVideoAlbum;
import com.branenex.videoeditorpro.maniashis.FriendshipdayData.VideoData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.SpacesItemDecoration;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.emptyRecyclerview;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Menu;

import java.io.File;
import java.util.ArrayList;

public class FriendVM_MyVideos extends Activity {
    private ArrayList<VideoData> videoDataArrayList;
    private AdapterVideoAlbum videoAlbumAdapter;
    private emptyRecyclerview emptyRecyclerView;
    /**
     * Key FriendVM_FinalVideo adds when returning here; only its presence is checked, never its
     * value.
     */
    public static final String EXTRA_FROM_VIDEO = "EXTRA_FROM_VIDEO";
    /**
     * Set in onCreate from whether EXTRA_FROM_VIDEO is present.
     */
    private boolean isFromVideo=false;

    @Override
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, s, context, attributeSet);
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(s, context, attributeSet);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Asks the platform to rescan the app folder before the query below. On newer platform
            // versions apps may not send this protected broadcast, so the exception is caught and
            // printed and onCreate continues.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(FileUti.APP_DIRECTORY)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        isFromVideo=getIntent().hasExtra(EXTRA_FROM_VIDEO);
        this.setContentView(R.layout.friend_allcreations);

        this.emptyRecyclerView=findViewById(R.id.VideoAlbum);

        // The list must be filled before the adapter below is created, since the adapter is handed
        // this list object.
        getVideoList();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), Vpro_Menu.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        // A GridLayoutManager with one span lays items out as a single vertical column.
        this.emptyRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        this.emptyRecyclerView.setEmptyView(findViewById(R.id.LinearEmptylist));
        this.emptyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.emptyRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        this.videoAlbumAdapter = new AdapterVideoAlbum(FriendVM_MyVideos.this, this.videoDataArrayList);
        this.emptyRecyclerView.setAdapter(this.videoAlbumAdapter);

        findViewById(R.id.LinearEmptylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getVideoList();
                startActivity(new Intent(FriendVM_MyVideos.this, FriendVM_FinalVideo.class));
                finish();
            }
        });

    }

    /**
     * Builds a fresh list on each call instead of clearing the old one. The LIKE selection matches
     * any _data containing the app folder's absolute path, so subfolders match too. Rows whose
     * file is gone from disk are skipped, so deleted but still indexed videos do not appear.
     */
    private void getVideoList() {

        this.videoDataArrayList = new ArrayList<>();

        Cursor mediaVideo = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.VideoColumns.DATA, "_id", "bucket_display_name", "duration", "title", MediaStore.Video.VideoColumns.DATE_TAKEN, "_display_name"}, "_data like '%"+ FileUti.APP_DIRECTORY.getAbsolutePath()+"%'", null, "datetaken DESC");

        // moveToFirst returns false when there are no rows, which leaves the list empty.
        if (mediaVideo.moveToFirst()) {

            // Column indexes are looked up once and reused for every row.
            int video_duration = mediaVideo.getColumnIndex("duration");
            int video_path = mediaVideo.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int video_name = mediaVideo.getColumnIndex("title");
            int date = mediaVideo.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);

            do {

                VideoData videoData = new VideoData();
                videoData.video_duration = mediaVideo.getLong(video_duration);
                videoData.video_fullPath = mediaVideo.getString(video_path);
                videoData.video_name = mediaVideo.getString(video_name);
                videoData.date = mediaVideo.getLong(date);

                if(new File(videoData.video_fullPath).exists()) {

                    this.videoDataArrayList.add(videoData);

                }

            } while(mediaVideo.moveToNext());
        }
        mediaVideo.close();
    }


    /**
     * Returns to Vpro_Menu, reusing an instance already on the stack thanks to CLEAR_TOP and
     * SINGLE_TOP, then finishes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Vpro_Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();


    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
