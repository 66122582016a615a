/*
 * Lets the user pick photos for a new video from three panels: an album list, a two-column grid of
 * the chosen album's images, and a horizontal strip of selected images. Each panel has its own
 * adapter. The adapters report clicks through OnItemClickListner, and each listener redraws a
 * different panel so the views stay in step. The selection itself lives in the Constant singleton.
 * Next needs at least three selected images. It then either returns RESULT_OK when
 * EXTRA_FROM_PREVIEW was present, or clears the slide-video folder and opens
 * FriendVM_ArrangePhotos.
 */
package com.branenex.videoeditorpro.maniashis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.Adapter_albumImage;
import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.Adapter_albums;
import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.SelectedImageExpandedAdapter;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.FriendshipdayUI.FileUtil;
import com.branenex.videoeditorpro.maniashis.commonClasses.NativeBannerIntegrations;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_About;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Menu;
import com.google.android.gms.ads.MobileAds;

public class FriendVM_SelectPhotos extends Activity {
    private Adapter_albums photoAlbums;
    private Adapter_albumImage albumImage;
    private SelectedImageExpandedAdapter selectedImageExpandedAdapter;
    private RecyclerView gal_img_folder_id ;
    private RecyclerView gal_imagesList_id ;
    private ImageView slect_back_id;
    TextView next_id;
    private Constant constant;
    /**
     * Only the presence of this key matters; it sets Preview.
     */
    public static final String EXTRA_FROM_PREVIEW = "extra_from_preview";
    /**
     * When true, Next ends this activity with RESULT_OK instead of starting the arrange step.
     */
    public boolean Preview=false;
    /**
     * Set in onPause, so onResume redraws the panels only after a real pause and not on first
     * start.
     */
    boolean pause=false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.friend_photo_selection);
        MobileAds.initialize(this,getResources().getString(R.string.idd));
       new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_2, R.id.adView, R.layout.native_small_banner, false);
        constant=Constant.getInstance();
        Preview=getIntent().hasExtra(EXTRA_FROM_PREVIEW);
        gal_img_folder_id = findViewById(R.id.gal_img_folder_id);
        gal_imagesList_id= findViewById(R.id.gal_imagesList_id);
        slect_back_id= findViewById(R.id.slect_back_id);
        next_id = findViewById(R.id.next_id);
        // The back icon opens Vpro_About without finishing this activity, unlike the system back
        // key.
        slect_back_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Vpro_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));            }
        });
        next_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // size <= 2 rejects 0, 1 or 2 images; 3 is the smallest count that proceeds.
                if (constant.getSelectedImages().size() <= 2) {
                    Toast.makeText(getApplicationContext(), "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
                } else {
                    NextActivity();
                }
            }
        });

        photoAlbums=new Adapter_albums(this);
        albumImage=new Adapter_albumImage(this);
        selectedImageExpandedAdapter = new SelectedImageExpandedAdapter(this);
        gal_img_folder_id.setLayoutManager(new LinearLayoutManager(getApplicationContext(),  RecyclerView.VERTICAL,false));
        gal_img_folder_id.setItemAnimator(new DefaultItemAnimator());
        gal_img_folder_id.setAdapter(photoAlbums);
        gal_imagesList_id.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        gal_imagesList_id.setItemAnimator(new DefaultItemAnimator());
        gal_imagesList_id.setAdapter(albumImage);
        RecyclerView gal_selected_id = findViewById(R.id.gal_selected_id);
        gal_selected_id.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        gal_selected_id.setAdapter(selectedImageExpandedAdapter);



        // Album clicks and strip clicks redraw the grid; grid clicks redraw the strip.
        photoAlbums.setOnItemClickListner(new AlbumClickListener());
        albumImage.setOnItemClickListner(new AlbumImageClickListener());
        selectedImageExpandedAdapter.setOnItemClickListner(new SelectedImageClickListener());



    }

    /**
     * Redraws the image grid when an album is picked; the clicked item itself is not read.
     */
    class AlbumClickListener implements OnItemClickListner<Object> {

        @Override
        public void onItemClick(View view, Object item) {
            albumImage.notifyDataSetChanged();
        }
    }
    /**
     * After a click in the selected strip, the grid is redrawn so its selection marks match.
     */
    class SelectedImageClickListener implements OnItemClickListner<Object> {

        @Override
        public void onItemClick(View view, Object item) {

            albumImage.notifyDataSetChanged();

        }
    }
    /**
     * After a grid click, the selected strip is redrawn to match the selection.
     */
    class AlbumImageClickListener implements OnItemClickListner<Object> {

        @Override
        public void onItemClick(View view, Object item) {

            selectedImageExpandedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(pause){
            pause=false;
            albumImage.notifyDataSetChanged();
            selectedImageExpandedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause=true;
    }

    public void NextActivity()  {


        if (Preview) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // Empties the slide-video folder before a new project moves to the arrange step.
        FileUtil.deleteFileInDir(FileUtil.getSlideVideo());
        startActivity(new Intent(FriendVM_SelectPhotos.this, FriendVM_ArrangePhotos.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; Vpro_Menu is then started and finish
        // is called again.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Vpro_Menu.class));

        finish();
    }

    @Override
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, s, context, attributeSet);
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(s, context, attributeSet);
    }
}
