/*
 * Screen for reordering the selected photos by dragging them in a two-column grid before editing.
 * The photos live in the shared Constant singleton, which this screen updates on drag and on image
 * replacement. Edit mode is switched on when the screen opens and off when the user confirms.
 * Confirming goes to the editor, either directly or after an interstitial ad whose close handler
 * does the same navigation. Back clears the selection and returns to photo picking.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.Adapter_ImageEdit;
import com.branenex.videoeditorpro.maniashis.FriendshipdayAdapters.Adapter_albums;
import com.branenex.videoeditorpro.maniashis.FriendshipdayData.ImageData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.emptyRecyclerview;
import com.branenex.videoeditorpro.maniashis.commonClasses.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

public class  FriendVM_ArrangePhotos extends Activity {
    TextView arrange_next_id;
    private emptyRecyclerview recyclerView;
    private Adapter_ImageEdit editImageAdapter;
    ImageView slect_back_id;
    private Constant constant;
    Adapter_albums adapterAlbums;
    public boolean Preview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_photo_arrange);

        MobileAds.initialize(this, getResources().getString(R.string.idd));
        Utils.AdMobInterstitialAd1(this);
        // The ad's close handler opens the editor, so when ClickDone shows the ad the user reaches
        // the editor only after dismissing it.
        Utils.mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(FriendVM_ArrangePhotos.this, FriendVM_EditVideo.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        adapterAlbums = new Adapter_albums(this);
        // True when the launching intent carries the preview extra, whatever its value.
        Preview = getIntent().hasExtra("extra_from_preview");
        constant = Constant.getInstance();
        // Raised while arranging and lowered again in ClickDone.
        constant.isEdit_modeenable = true;
        recyclerView = findViewById(R.id.VideoAlbum);


        // Two columns, scrolling vertically, without reversed layout.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        editImageAdapter = new Adapter_ImageEdit(this);
        recyclerView.setLayoutManager(gridlayoutmanager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Gives the list its placeholder layout for when there are no photos.
        recyclerView.setEmptyView(findViewById(R.id.LinearEmptylist));
        recyclerView.setAdapter(editImageAdapter);
        if (editImageAdapter != null)
        editImageAdapter.notifyDataSetChanged();

        // callback is an instance field set at construction, so it already exists here even though
        // it is declared further down.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        slect_back_id = findViewById(R.id.slect_back_id);
        arrange_next_id = findViewById(R.id.arrange_next_id);

        slect_back_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FriendVM_SelectPhotos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        arrange_next_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickDone();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on each return because the photo list is held in the shared Constant, which
        // can change while this screen is hidden, for example through onActivityResult.
        if (editImageAdapter != null)
        editImageAdapter.notifyDataSetChanged();
    }

    private void ClickDone() {
        constant.isEdit_modeenable = false;
        // Either branch ends on the editor with CLEAR_TOP and SINGLE_TOP, which reuse an editor
        // instance already in the task.
        if (Utils.mInterstitialAd1 != null && Utils.mInterstitialAd1.isLoaded()) {
            Utils.mInterstitialAd1.show();
        } else {
            startActivity(new Intent(FriendVM_ArrangePhotos.this, FriendVM_EditVideo.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    ItemTouchHelper.Callback callback = new DragCallback();

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 returning result code 1001 carries a replacement. The new image URI and
        // its grid position come from the extras, and the photo at that position is replaced in
        // Constant before just that cell is redrawn.
        if (requestCode == 100 && resultCode == 1001) {
            String newuri = data.getExtras().get("uri_new").toString();
            ImageData img = new ImageData();
            img.setImagePath(newuri);
            constant.ReplaceSelectedImage(img, data.getExtras().getInt("position"));
            if (editImageAdapter != null)
                editImageAdapter.notifyItemChanged(data.getExtras().getInt("position"));
        }
    }

    class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder fromViewHolder, int fromPos, @NonNull RecyclerView.ViewHolder toViewHolder, int toPos, int x, int y) {
            // Swaps the two photos in the adapter, then records the lowest position touched so
            // far: with min_pos at 5, a move from 3 to 1 lowers it to 1. bbreak is raised after
            // any move.
            editImageAdapter.swap(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
            constant.min_pos = Math.min(constant.min_pos, Math.min(fromPos, toPos));
            Constant.bbreak = true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Allows dragging in all four directions and no swiping, since only the drag state
            // gets flags.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.END | ItemTouchHelper.START | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        }

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onBackPressed() {
        // Clears the shared selection before returning to the picker. The CLEAR_TOP intent does
        // the navigation rather than the default back handling.
        adapterAlbums.notifyDataSetChanged();
        constant.clearAllSelection();
        startActivity(new Intent(this, FriendVM_SelectPhotos.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
