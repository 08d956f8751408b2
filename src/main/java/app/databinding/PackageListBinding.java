/*
 * Binds a RecyclerView screen to an observable list of PackageSimple and to a
 * PackageAdapter2.PackageClickListener by passing both to BindingAdapters helpers. The list is
 * registered as observable slot 0, so any change to its contents sets dirty bit 0x1 and reruns
 * setPackageList, while a new listener sets 0x2 and reruns setupPackageGrid. Both helpers run on
 * the first pass because invalidateAll sets 0x4, which both masks in executeBindings include.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

import app.adapter.BindingAdapters;
import app.packages.PackageAdapter2;

public class PackageListBinding extends TorvoNixListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 2);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public PackageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root at 0, the tag-located recyclerView at 1, and toolBar found by id at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private PackageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observable slot is the one setPackages fills with the list.
        super(bindingComponent, root, 1
                /* recyclerView */, (androidx.recyclerview.widget.RecyclerView) bindings[1]
                /* toolBar */,
                (androidx.appcompat.widget.Toolbar) bindings[2]

        );
        rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        // Only the root and recyclerView tags are cleared, since toolBar was matched by id.
        recyclerView.setTag(null);
        // tag the root view with this binding
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 maps to viewModel and 28 to packages; the cast to ObservableArrayList cannot check the
        // element type, so a list of other elements passes here and fails only where an element is
        // used as PackageSimple.
        if (8 == variableId) {
            setViewModel((PackageAdapter2.PackageClickListener) variable);
        } else if (28 == variableId) {
            setPackages((ObservableArrayList<PackageSimple>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ============================================================================
    // Variable Setters
    // ============================================================================

    @Override
    public void setViewModel(PackageAdapter2.PackageClickListener viewModel) {
        // The listener is not registered as an observable, so setupPackageGrid reruns only when
        // this setter is called again or on invalidateAll.
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPackages(ObservableArrayList<PackageSimple> packages) {
        // Registering the list means later adds and removes on it reach onChangePackages without
        // another setPackages call; a new list replaces the old one in slot 0.
        updateRegistration(0, packages);
        mPackages = packages;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    // ============================================================================
    // Observable Change Callbacks
    // ============================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 only ever holds the list registered in setPackages, so this cast matches
                // what was stored.
                return onChangePackages((ObservableList<PackageSimple>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Every list change event marks the whole list dirty, and setPackageList then receives the
     * full list again, not only the changed range.
     */
    private boolean onChangePackages(ObservableList<PackageSimple> packages, int fieldId) {
        // field id 0 stands for any change of the list
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take-and-clear under the lock, so updates that arrive during this pass get a pass of
            // their own.
            this.dirtyFlags = 0;
        }

        PackageAdapter2.PackageClickListener viewModel = mViewModel;
        ObservableArrayList<PackageSimple> packages = mPackages;

        // Either helper can run alone: an item added to the list reruns only setPackageList, and a
        // new listener reruns only setupPackageGrid.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setPackageList(this.recyclerView, packages);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setupPackageGrid(this.recyclerView, viewModel);
        }
    }


    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): packages
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
