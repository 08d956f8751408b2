/*
 * Holds the playlist screen layout and passes its fifteen child views to PackageListBinding2 in
 * the order that constructor expects. The binding has no variables or observables; its only work
 * at bind time is giving the SwipeRefreshLayout the colorPrimary color. invalidateAll sets bit 0x1
 * and requests a rebind. executeBindings then takes and clears that bit under the lock and applies
 * the colors when it was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BindingAdapters;
import com.torvofen.muro.talrevex.R;

public class MyPlaylistBinding extends PackageListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids 2 to 15 map to array slots. Slot 1, the refresh layout, is not listed here and is
        // found through its tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_reload_offline, 2);
        sViewsWithIds.put(R.id.iv_close_offline_hint, 3);
        sViewsWithIds.put(R.id.tv_offline_hint, 4);
        sViewsWithIds.put(R.id.tv_my_playlist_empty_hint, 5);
        sViewsWithIds.put(R.id.tv_follow_playlist_empty_hint, 6);
        sViewsWithIds.put(R.id.iv_follow_playlist_empty_hint, 7);
        sViewsWithIds.put(R.id.rv_my_package_list, 8);
        sViewsWithIds.put(R.id.tv_subscription_multiple_playlist_title, 9);
        sViewsWithIds.put(R.id.cv_subscribe_talrevex_multiple_playlist, 10);
        sViewsWithIds.put(R.id.not_connected, 11);
        sViewsWithIds.put(R.id.tv_description_1, 12);
        sViewsWithIds.put(R.id.tv_description_2, 13);
        sViewsWithIds.put(R.id.cv_connection_setting, 14);
        sViewsWithIds.put(R.id.cv_store, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MyPlaylistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus the fifteen child views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MyPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order, not the slot number, decides which field each view lands in; for
        // example, slot 14 becomes the first CardView argument.
        super(bindingComponent, root, 0
            , (CardView) bindings[14]
            , (CardView) bindings[15]
            , (CardView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[8]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so every full invalidation reapplies the refresh colors.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock keeps a concurrent invalidateAll from setting the bit between the read and the
        // reset, where it would be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is resolved from the refresh layout's own resources and passed on as a
            // color int.
            BindingAdapters.setRefreshColors(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.colorPrimary));
        }
    }
}
