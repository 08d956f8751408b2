/*
 * Binds a layout that holds a toolbar and a RecyclerView inside a CoordinatorLayout and has no
 * variables or observed data. The constructor hands the views to SearchPackagePagedListFragBinding
 * and marks itself dirty, and executeBindings only clears that flag, so the binding serves as
 * typed access to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

public class MyPlayListBinding extends SearchPackagePagedListFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.rv_my_play_list, 2);
    }
    // views
    @NonNull
    private final CoordinatorLayout root;
    private static final int REBIND_DIRTY_FLAGS_ALL = -1;
    // State
    private long dirtyFlags = REBIND_DIRTY_FLAGS_ALL;

    public MyPlayListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyPlayListBinding(DataBindingComponent bindingComponent, View root
        ,Object[] bindings
        ) {
        // 0 observable slots, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
        );
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x1 bit makes hasPendingBindings report true until the first executeBindings
                // runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is all that ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
