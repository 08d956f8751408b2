/*
 * Drives a single TextView chip from two plain variables: selected sets the view's selected state,
 * and typeName sets its label through BindingAdapters.setMelodyTypeLabel. Each setter stores its
 * value, raises its own bit and asks for a rebind. executeBindings then updates only the
 * properties whose own bit, or the full-rebind bit, is set. The chip is the root and the only
 * view, so no id table is needed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;

/**
 * Binds one item_melody_type chip: its label from typeName (variable 54) and its selected state
 * from selected (variable 53). Dirty bits: 0x1 selected, 0x2 typeName, 0x4 full rebind.
 */
public class ItemMelodyTypeBinding extends MelodyTypeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMelodyTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root TextView, and a null id table because no other view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMelodyTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial 0x4 makes the first pass set selected to false while typeName is still
        // unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            // A non-Boolean value throws ClassCastException here; a null one is accepted and later
            // read as false.
            setSelected((Boolean) variable);
        }
        else if (54 == variableId) {
            setTypeName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setTypeName(@Nullable String TypeName) {
        this.typeName = TypeName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        String typeName = this.typeName;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        // 0x5 is selected or full rebind; a change to typeName alone (0x2) does not touch the
        // selection.
        if ((dirtyFlags & 0x5L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setSelected(androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
        // The label adapter takes a non-null code, so nothing is written before typeName is set.
        if ((dirtyFlags & 0x6L) != 0 && typeName != null) {
            // Example: after setTypeName alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so
            // only the label is written.
            BindingAdapters.setMelodyTypeLabel(this.mboundView0, typeName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): typeName
        flag 2 (0x4L): null
    flag mapping end*/
}
