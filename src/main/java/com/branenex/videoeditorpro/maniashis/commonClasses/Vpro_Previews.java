/*
 * Shows two preview images that the user flips through by swiping. The X position saved at
 * touch-down is compared with the X at lift-off to step forward or back. position stays between 0
 * and lastIndex and picks the background of the image view, while the image switcher steps in
 * parallel. At either end a toast is shown instead of moving. Back returns to the menu.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.R;

public class Vpro_Previews extends AppCompatActivity{

    ImageSwitcher imageSwitcher;

    ImageView imageView;
    /**
     * Set on ACTION_DOWN and read on the next ACTION_UP.
     */
    float downX;

    int[] previews = {R.drawable.preview,R.drawable.preview1};

    /**
     * Last valid index into previews. With two images it is 1.
     */
    int lastIndex=previews.length-1;
    /**
     * Index of the preview being shown; the touch handler keeps it within 0..lastIndex.
     */
    int position=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rpd_previes);
        imageView = findViewById(R.id.imageView1);
        imageSwitcher = findViewById(R.id.imageSwitcher_id);

        imageView.setBackgroundResource(previews[position]);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Point touch
                downX = event.getX();
                break;

            case MotionEvent.ACTION_UP:

                float currentX = event.getX();
                // A leftward swipe advances: down at 300 and up at 100 moves from 0 to 1. Equal X
                // values count as a backward swipe, since only a strictly larger start advances.
                if(downX > currentX){
                    if(position<lastIndex){
                        imageSwitcher.showNext();
                        position=position+1;
                        imageView.setBackgroundResource(previews[position]);
                    }else{
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }
                }else{
                    if(position>0){
                        imageSwitcher.showPrevious();
                        position=position-1;
                        imageView.setBackgroundResource(previews[position]);
                    }else{
                        Toast.makeText(getApplicationContext(),"No more Images", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
        // Returns false for every event, including the down and up it handles.
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP brings back an existing menu instance instead of stacking a
        // new one.
        startActivity(new Intent(getApplicationContext(), Vpro_Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
