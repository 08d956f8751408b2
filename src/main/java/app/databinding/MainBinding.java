/*
 * Binds the main screen layout to a PlayerViewModel so that the player container's sheet
 * draggability follows the view model's isPlaying flag. The view model sits in observable slot 1
 * and its getIsPlaying() ObservableBoolean in slot 0. A change to either, or a full invalidation,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads the flag and passes
 * it to BindingAdapters.setPlayerSheetDraggable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.PlayerViewModel;

import app.adapter.BindingAdapters;

public class MainBinding extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_main_container, 2);
        sViewsWithIds.put(R.id.bnv_navigation, 3);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRoot;

    // one bit per observed value that still has to be applied to the views
    private long mDirtyFlags = -1L;
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views: the root at index 0, the player container found by its layout tag at
        // 1, and the two ids in sViewsWithIds at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slots 0 and 1, the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.playerContainer.setTag(null);
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; since all three bits feed the single 0x7 group, any
                // dirty bit reapplies the one binding.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setPlayerViewModel((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerViewModel(PlayerViewModel PlayerViewModel) {
        // Registering in slot 1 replaces the previous view model's registration; from the view
        // model, only a notification with field id 0 triggers a rebind.
        updateRegistration(1, PlayerViewModel);
        this.mPlayerViewModel = PlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds getIsPlaying(), and a whole-value change (field id 0) sets 0x1.
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePlayerViewModel((PlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerViewModel(PlayerViewModel PlayerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsPlaying = null;
        PlayerViewModel playerViewModel = this.mPlayerViewModel;
        boolean viewModelIsPlayingI = false;

        // With a null view model or a null observable, the flag stays false and null is registered
        // in slot 0, releasing the old isPlaying observable, so false reaches
        // setPlayerSheetDraggable.
        if ((dirtyFlags & 0x7L) != 0) {


                if (playerViewModel != null) {
                    // read playerViewModel.isPlaying
                    viewModelIsPlaying = playerViewModel.getIsPlaying();
                }
                updateRegistration(0, viewModelIsPlaying);

                if (viewModelIsPlaying != null) {
                    viewModelIsPlayingI = viewModelIsPlaying.get();
                }
        }
        // Tests the same mask again, so whenever the value is recomputed it is also applied.
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setPlayerSheetDraggable(this.playerContainer, viewModelIsPlayingI);
        }
    }
}
