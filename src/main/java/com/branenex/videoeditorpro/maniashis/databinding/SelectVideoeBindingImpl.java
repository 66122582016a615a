/*
 * Generated binding that finds the select-video button by id and passes it to SelectVideoeBinding.
 * It has no variables or expressions to bind.
 */
package com.branenex.videoeditorpro.maniashis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.branenex.videoeditorpro.maniashis.R;

public class SelectVideoeBindingImpl extends SelectVideoeBinding {
    /**
     * The one view id is mapped to slot 1, which the constructor casts to Button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.selectVideo, 1);
    }

    public SelectVideoeBindingImpl(DataBindingComponent component, View root) {
        // Slot 1 holds the button, so the array has two entries.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private SelectVideoeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1]);
        // The layout tag is cleared and the binding is kept on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending, because there are no variables or observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
