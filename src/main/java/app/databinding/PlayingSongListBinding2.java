/*
 * Binds the playing-song list layout to a PagedPlayingSongListViewModel. Its loading
 * ObservableBoolean controls the progress bar, and its playback-state ObservableField is handed to
 * BindingAdapters.setPlaybackState for the recycler view. The view model sits in observable slot
 * 2, the loading flag in slot 0 and the playback state in slot 1, and each change sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings then recomputes only the groups whose masks
 * overlap the dirty bits and re-registers the observables it reads.
 */
package app.databinding;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel;

import app.adapter.BindingAdapters;

public class PlayingSongListBinding2 extends PlayingSongListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pagedPlayingSongListToolBar, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.rv_melody_type_selection, 6);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRoot;

    // one bit per observed value that still has to be applied to the views
    private long mDirtyFlags = -1L;
    public PlayingSongListBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 views: the root at 0, the progress bar and the recycler view found by their layout
        // tags at 1 and 2, and the four ids in sViewsWithIds at 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayingSongListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves observable slots 0 to 2, the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and lies in both the 0xd and 0xe masks, so both
                // views are refreshed.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false and leaves the binding unchanged.
        if (52 == variableId) {
            setPlayingListViewModel((com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayingListViewModel(com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel PlayingListViewModel) {
        // Registration in slot 2 replaces the previous view model's. Setting 0x4 then dirties both
        // groups, so slots 0 and 1 move onto the new view model's observables.
        updateRegistration(2, PlayingListViewModel);
        this.playingListViewModel = PlayingListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits: 0x1 for loading (slot 0), 0x2 for playback state (slot 1) and 0x4 for the view
        // model (slot 2). Each handler reacts only to field id 0, the whole-value change, and
        // returns false for any other id.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePlaybackState((androidx.databinding.ObservableField<android.support.v4.media.session.PlaybackStateCompat>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressVisible(androidx.databinding.ObservableBoolean ProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackState(androidx.databinding.ObservableField<android.support.v4.media.session.PlaybackStateCompat> PlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progressBarBooleanViewGONEViewVISIBLE = 0;
        PagedPlayingSongListViewModel viewModel = playingListViewModel;
        ObservableField<PlaybackStateCompat> viewModelPlaybackState = null;
        ObservableBoolean viewModelProgressVisible = null;
        PlaybackStateCompat viewModelPlaybackStateGet = null;
        boolean progressBarBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x8 | 0x4 | 0x1: a full invalidation, a new view model or a loading
                // change.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelProgressVisible = viewModel.getLoading();
                    }
                    updateRegistration(0, viewModelProgressVisible);

                    if (viewModelProgressVisible != null) {
                        progressBarBoolean = viewModelProgressVisible.get();
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(progressBarBoolean) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // Example: loading true gives VISIBLE; loading false, or a missing view model
                    // or observable, gives GONE.
                    progressBarBooleanViewGONEViewVISIBLE = ((progressBarBoolean) ? (View.VISIBLE) : (View.GONE));
                }
                // 0xe is 0x8 | 0x4 | 0x2: a full invalidation, a new view model or a
                // playback-state change. A null view model registers null in slot 1 and leaves the
                // state null, and null is still passed to setPlaybackState.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelPlaybackState = viewModel.getPlaybackState();
                    }
                    updateRegistration(1, viewModelPlaybackState);

                    if (viewModelPlaybackState != null) {
                        viewModelPlaybackStateGet = viewModelPlaybackState.get();
                    }
                }
        }
        // Applied under the same masks used when computing, so a recomputed value is always
        // written.
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(progressBarBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setPlaybackState(this.recyclerView, viewModelPlaybackStateGet);
        }
    }
}
