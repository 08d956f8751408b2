/*
 * Binds a following-list layout whose only binding work is a retry image, whose click goes to the
 * FollowingPagedListViewModel's onRetry. The view model is observed as local slot 0 and marks bit
 * 0x1 on change, but executeBindings acts only on bit 0x2, which invalidateAll sets and which
 * attaches the click listener. The RecyclerView, title and container are handed to the base class
 * without binding expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.following.FollowingPagedListViewModel;

import com.torvofen.muro.talrevex.R;

public class FollowingListBinding2 extends FollowingListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The container, title and list have no expressions and are found by id into slots 2 to 4.
        // Slots 0 and 1 hold the root and the retry button, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_profile_following_container, 2);
        sViewsWithIds.put(R.id.tv_title_following, 3);
        sViewsWithIds.put(R.id.rv_following_list, 4);
    }
    private final LinearLayout rootLayout;
    private final ImageView retryButton;
    /**
     * ClickHandler with source id 1. onClick ignores the id, so any click it forwards calls
     * onRetry.
     */
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1;

    public FollowingListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowingListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot, index 0, used for the view model registration.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton = (ImageView) bindings[1];
        this.retryButton.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((FollowingPagedListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(FollowingPagedListViewModel oldValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((FollowingPagedListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FollowingPagedListViewModel viewModel) {
        // Slot 0 follows the current view model, so its whole-object change notifications arrive
        // in onListChanged.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener. A view model change marks 0x1, which is
        // cleared here without updating any view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        FollowingPagedListViewModel viewModel = mViewModel;
        // Without a view model, the click is dropped.
        if (viewModel != null) {
            viewModel.onRetry();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
