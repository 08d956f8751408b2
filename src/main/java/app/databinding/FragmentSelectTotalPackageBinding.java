/*
 * Passes the twelve views of fragment_select_total_package to the SelectTotalPackageBinding base
 * and keeps the CoordinatorLayout root as a private field; all of them come from one walk of the
 * tree through the id table. No view is bound to data: setVariable accepts id 52 and stores the
 * view model, onFieldChange always returns false, and executeBindings only clears the dirty flags.
 * A new instance therefore reports a pending binding until its first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

/**
 * Binds fragment_select_total_package. The view model (variable 52) is stored but no expression
 * reads it, so the only dirty bit is 0x1, the full invalidation.
 */
public class FragmentSelectTotalPackageBinding extends SelectTotalPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; every other view is found by id, in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.card_header, 3);
        sViewsWithIds.put(R.id.image_cover, 4);
        sViewsWithIds.put(R.id.image_avatar, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.text_subtitle, 7);
        sViewsWithIds.put(R.id.text_total, 8);
        sViewsWithIds.put(R.id.text_count, 9);
        sViewsWithIds.put(R.id.swipe_refresh, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentSelectTotalPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSelectTotalPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its own parameter order, not slot order, so each cast picks
        // its slot by number; changing a slot in the table means changing its index here too.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[11]
            , (AppBarLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[10]
            , (Toolbar) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 so a first binding pass still runs, and that pass clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Any other id returns false, telling the caller this binding has no such variable.
            setViewModel((app.offline.AddSongToPackageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.offline.AddSongToPackageViewModel ViewModel) {
        // Stored only; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write, so the pass just clears the flags under the same lock invalidateAll
        // uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
