/*
 * Connects the root LinearLayout and the title TextView of export_item_song to the base binding
 * and accepts two variables by id: 32 for a PackageSimple and 52 for an ExportOption. The setters
 * only write the inherited fields. invalidateAll sets bit 0x4 and requests a rebind, and
 * executeBindings just empties the flags. So hasPendingBindings is true from construction, or
 * after any invalidateAll, until the next bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

import app.export.ExportOption;

/**
 * Binding for export_item_song. The layout binds no expression: the title view is found by id,
 * and the two variables are only stored. The export adapters inflate this layout without a
 * binding and set the title themselves.
 */
public class PackageListItemBindingImpl extends PackageBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title has an id entry, and the root takes slot 0, so mapBindings needs 2 slots.
        sViewsWithIds.put(R.id.tv_list_name, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PackageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PackageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Each id casts the value to its own type, so a value of the wrong type for 32 or 52
        // throws ClassCastException. Any other id returns false.
        if (32 == variableId) {
            setPackage((PackageSimple) variable);
        }
        else if (52 == variableId) {
            setViewModel((ExportOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field only: no dirty bit is set and no rebind is requested, so hasPendingBindings
     * does not change.
     */
    public void setPackage(@Nullable PackageSimple Package) {
        this.mPackage = Package;
    }
    public void setViewModel(@Nullable ExportOption ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the constructor registers zero local fields, and every
        // call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset inside one lock, so an invalidateAll on another thread
            // cannot land between the read and the reset.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // 0x4 is the full-rebind bit; no expression reads the two variables
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
