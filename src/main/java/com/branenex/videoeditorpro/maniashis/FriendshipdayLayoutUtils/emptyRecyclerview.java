/*
 * A RecyclerView that switches between itself and an empty view by the adapter's item count,
 * rechecking when the adapter, the empty view or the data change.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class emptyRecyclerview extends RecyclerView {
    private View emptyView;
    /**
     * Only onChanged is overridden, so only notifyDataSetChanged rechecks; item-level
     * notifications leave the visibility as it was.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }
    };

    public emptyRecyclerview(Context context) {
        super(context);
    }

    public emptyRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        // Checked here and in setEmptyView, so the two setters can be called in either order.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
