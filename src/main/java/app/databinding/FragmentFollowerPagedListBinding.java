/*
 * Connects the views of fragment_follower_paged_list to the FollowerPagedListBinding base: the
 * root ConstraintLayout as container, plus the list and the empty view found by id. It observes
 * nothing, so no field change ever asks for a rebind, and executeBindings only clears the dirty
 * flags. setViewModel only stores the view model in the inherited field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import otherprofile.FollowerListViewModel;

/**
 * Binding for fragment_follower_paged_list. The root is the container; the list and the empty view
 * are found by id, and no view reads the view model, which is only stored.
 */
public class FragmentFollowerPagedListBinding extends FollowerPagedListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_follower_list, 1);
        sViewsWithIds.put(R.id.tv_follower_empty, 2);
    }

    public FragmentFollowerPagedListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the container at 0, then the list and the empty text view by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFollowerPagedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since no expression is bound.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root is the container itself, so only its binding tag needs clearing.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets 0x2; hasPendingBindings stays true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        if (52 == variableId) {
            setViewModel((FollowerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FollowerListViewModel ViewModel) {
        // No dirty bit and no requestRebind, because nothing drawn depends on the view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the pass's only effect, which makes hasPendingBindings return
            // false again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // 0x2 is the full-rebind bit; no expression reads the view model
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
