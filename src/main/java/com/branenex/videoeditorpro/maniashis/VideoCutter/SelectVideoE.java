/*
 * Picks a video for the cutter: a button opens a dialog offering the gallery or the camera, both
 * launched with the same request code. The returned content URI is turned into a file path through
 * the media store's DATA column, and VideoCutterActivity opens with that path. Back leaves for
 * CutterBtns and closes this screen.
 */
package com.branenex.videoeditorpro.maniashis.VideoCutter;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.branenex.videoeditorpro.maniashis.CutterBtns;
import com.branenex.videoeditorpro.maniashis.R;
import com.branenex.videoeditorpro.maniashis.databinding.DialogVideoPickerBinding;
import com.branenex.videoeditorpro.maniashis.databinding.SelectVideoeBinding;

/**
 * Lets the user take a video from the gallery or the camera and opens it in the cutter.
 */
public class SelectVideoE extends AppCompatActivity {
    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectVideoeBinding binding = DataBindingUtil.setContentView(this, R.layout.select_videoe);
        binding.selectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    private void showPicker() {
        final Dialog dialog = new Dialog(this);
        // Inflated without a parent; the dialog takes the root through setContentView below.
        final DialogVideoPickerBinding picker = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_video_picker, null, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog does not stay over the launched picker or camera.
                dialog.dismiss();
                // One listener serves both buttons; any view other than the gallery button means
                // the camera.
                startActivityForResult(v == picker.gallery
                        ? new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                        : new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
            }
        };
        picker.gallery.setOnClickListener(listener);
        picker.camera.setOnClickListener(listener);
        dialog.setContentView(picker.getRoot());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results end here, before any query.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Asks only for the file path column of the returned item.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // Nothing opens if the query returns no row.
        if (cursor.moveToFirst()) {
            startActivity(new Intent(this, VideoCutterActivity.class).putExtra(VideoCutterActivity.EXTRA_PATH, cursor.getString(0)));
        }
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        // Back opens CutterBtns explicitly and finishes, rather than returning to whatever was
        // below.
        startActivity(new Intent(this, CutterBtns.class));
        finish();
    }
}
