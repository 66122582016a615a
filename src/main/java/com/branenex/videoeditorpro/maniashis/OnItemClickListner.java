/*
 * Generic callback adapters use to report the clicked view and its item.
 */
package com.branenex.videoeditorpro.maniashis;

import android.view.View;

public interface  OnItemClickListner <T>{
    void onItemClick(View view, T item);
}
