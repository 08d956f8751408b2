/*
 * Concrete binding for a CoordinatorLayout screen with an app bar, a toolbar, a playlist
 * RecyclerView and a progress bar, bound to a CollectedSongViewModel. It observes the view model
 * itself in slot 1 and the model's loading ObservableBoolean in slot 0. Changes are recorded as
 * bits in mDirtyFlags: 0x1 means loading changed, 0x2 means the view model was replaced or
 * changed, and 0x4 means full invalidation. executeBindings reads the flags once under the lock,
 * rereads loading, and shows the progress bar while it is true and hides it otherwise. The only
 * view this binding writes is progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.songlist2.CollectedSongViewModel;

public class PlaylistBindingImpl2 extends CollectedSongPagedListBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 2 to 4. Slots 0 and 1 hold the root and the progress bar,
        // which are found through their binding tags and cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout2, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.rv_playlist, 4);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;

    public PlaylistBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all, indexes 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaylistBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the loading observable and 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and progress carried binding tags for mapping; clearing them after mapping
        // leaves the views' tags empty.
        this.progress.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so progress visibility is set from the initial state even
        // before a view model arrives. With no model, loading reads as false and the bar is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything stale and falls inside the 0x7 mask, so the next pass
                // rereads loading. It also replaces the all-ones starting value of the flag field.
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
        // 52 is the id of the viewModel variable
        if (52 == variableId) {
            setViewModel((CollectedSongViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CollectedSongViewModel ViewModel) {
        // Moves the slot 1 observer to the new model and drops the old one, so changes on a
        // replaced model no longer mark this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules a
        // pass that reads loading from the new model.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((CollectedSongViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-object notice that an ObservableBoolean sends when its value is
        // set. Setting 0x1 leads to a pass that rereads it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CollectedSongViewModel ViewModel, int fieldId) {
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
            // Flags are copied and cleared under the lock, so changes that arrive while views are
            // being updated land in a fresh set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectedSongViewModel ViewModel = mViewModel;
        int ViewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean ViewModelLoading = null;

        // 0x7 covers all three change bits, so any of them leads to rereading loading. For
        // example, a loading change gives 0x1 & 0x7 = 1, which enters this block.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.loading
                    ViewModelLoading = ViewModel.getLoading();
                }
                // Called even with null, so the observer on an earlier loading object is removed
                // when the model or its loading field is gone.
                updateRegistration(0, ViewModelLoading);


                // read ViewModel.loading.get()
                boolean ViewModelLoadingGet = false;
                if (ViewModelLoading != null) {
                    ViewModelLoadingGet = ViewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModel.loading.get() ? View.VISIBLE : View.GONE
                ViewModelLoadingViewVISIBLEViewGONE = ((ViewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
        }
        // Same mask as the read above, so visibility is written on every pass that reread loading.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progress.setVisibility(ViewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
