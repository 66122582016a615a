/*
 * Shows the shared photo selection in a two-column grid and offers two ways on: adding photos
 * through FriendVM_SelectPhotos, which returns here with a result, or starting the video. The grid
 * and the video both read the same selection held by Constant, so the adapter only needs a refresh
 * when photos come back.
 */
package com.branenex.videoeditorpro.maniashis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.Adapter_ImageEdit;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;

/**
 * Preview of the arranged photos: more can be added, and create starts the video.
 */
public class FriendVM_EditVideo extends Activity {
    /**
     * Request code that ties the add-photos result back to this screen.
     */
    private static final int REQUEST_ADD_PHOTOS = 1;
    private Adapter_ImageEdit adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_edit_video);
        RecyclerView photos = findViewById(R.id.edit_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new Adapter_ImageEdit(this);
        photos.setAdapter(adapter);
        findViewById(R.id.add_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra tells the picker it was opened from this preview.
                startActivityForResult(new Intent(FriendVM_EditVideo.this, FriendVM_SelectPhotos.class)
                        .putExtra(FriendVM_SelectPhotos.EXTRA_FROM_PREVIEW, true), REQUEST_ADD_PHOTOS);
            }
        });
        findViewById(R.id.create_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the background render first; it clears any earlier progress receiver, so
                // a receiver registered by the next screen after this call stays in place.
                Constant.getInstance().createVideo();
                startActivity(new Intent(FriendVM_EditVideo.this, FriendVM_CreatingVideo.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker changed the shared selection in place, so a full refresh shows the new
        // photos; a cancelled pick changes nothing here.
        if (requestCode == REQUEST_ADD_PHOTOS && resultCode == RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
    }
}
