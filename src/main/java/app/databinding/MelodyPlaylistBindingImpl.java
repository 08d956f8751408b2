/*
 * Binds a melody playlist layout whose only view-model-driven output is the progress bar, shown
 * while the loading state of the MbmDradaNoViewModel is true and hidden otherwise. A loading
 * change or a new view model sets a bit in mDirtyFlags and schedules a rebind; executeBindings
 * snapshots the bits, re-reads and re-registers the loading observable, and sets the visibility.
 * The MelodyTypeSelectionViewModel is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public class MelodyPlaylistBindingImpl extends MbmPublicSongPagedListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are found by resource id; slot 0, the coordinator, and slot 1, the progress
     * bar, come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout2, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.rv_melody_type_selection, 4);
        sViewsWithIds.put(R.id.rv_playlist, 5);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public MelodyPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MelodyPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots: 0 loading state, 1 melody-type view model, 2 playing-song view
        // model.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in 0xd, the only mask executeBindings tests, so it forces the progress bar to
            // be recomputed.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts two variable ids; any other returns false with nothing changed.
        if (22 == variableId) {
            setSongListViewModel((melodytype.MelodyTypeSelectionViewModel) variable);
        }
        else if (52 == variableId) {
            setPlayingSongViewModel((dradano.MbmDradaNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no registration, dirty bit or rebind, since executeBindings never
     * reads this view model.
     */
    public void setSongListViewModel(@Nullable melodytype.MelodyTypeSelectionViewModel SongListViewModel) {
        this.songListViewModel = SongListViewModel;
    }
    public void setPlayingSongViewModel(@Nullable dradano.MbmDradaNoViewModel PlayingSongViewModel) {
        // Moves listener slot 2 to the new view model, dropping the old listener; bit 0x4 then
        // makes the next pass re-read its loading state.
        updateRegistration(2, PlayingSongViewModel);
        this.playingSongViewModel = PlayingSongViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its own bit only for change id 0, and returning true schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMelodyType((melodytype.MelodyTypeSelectionViewModel) object, fieldId);
            case 2 :
                return onChangePlaylist((dradano.MbmDradaNoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMelodyType(melodytype.MelodyTypeSelectionViewModel MelodyType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaylist(dradano.MbmDradaNoViewModel Playlist, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass schedule another one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean playingSongViewModelLoading = null;
        int playingSongViewModelLoadingProgressBarAndroidVisibilityViewGONEIntegerGONE = 0;
        boolean playingSongViewModelLoadingGet = false;
        dradano.MbmDradaNoViewModel playingSongViewModel = this.playingSongViewModel;

        // 0xd is loading (0x1), playing-song view model (0x4) and the invalidateAll bit (0x8).
        // Example: loading set true gives dirty 0x1 and the bar turns VISIBLE; with no view model,
        // loading stays false and the bar is GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                if (playingSongViewModel != null) {
                    // read playingSongViewModel.loading
                    playingSongViewModelLoading = playingSongViewModel.getLoadingState();
                }
                // Keeps slot 0 on the observable the current view model returns, and clears it
                // when there is none.
                updateRegistration(0, playingSongViewModelLoading);

                if (playingSongViewModelLoading != null) {
                    // read playingSongViewModel.loading.get()
                    playingSongViewModelLoadingGet = playingSongViewModelLoading.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(playingSongViewModelLoadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read playingSongViewModel.loading.get() ? View.VISIBLE : View.GONE
                playingSongViewModelLoadingProgressBarAndroidVisibilityViewGONEIntegerGONE = ((playingSongViewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(playingSongViewModelLoadingProgressBarAndroidVisibilityViewGONEIntegerGONE);
        }
    }
}
