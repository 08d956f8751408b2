/*
 * Binds a paged song list screen. The constructor maps the inflated views into a six-slot array
 * and hands them to the base class, then invalidateAll schedules the first executeBindings pass.
 * setSongsViewModel registers the songs view model, and executeBindings registers its loading
 * ObservableBoolean, so a change on either reaches onFieldChange, sets a dirty bit and requests a
 * rebind. Each pass copies and clears mDirtyFlags under the lock, then sets the progress bar's
 * visibility from the loading flag. setVariable routes numeric variable ids to the two setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import melodytype.MelodyTypeSelectionViewModel;
import app.dradano.DradaNoViewModel;

/**
 * Fills the views of DradaNoPagedListBinding. Only the progress bar is driven by data, taken
 * from the songs view model's loading flag.
 */
public class MelodyPlaylistBinding extends DradaNoPagedListBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This table fills slots 2 to 5. Slot 0 is the root and slot 1 the progress bar, as the
        // constructor's casts show, which makes the six slots mapBindings is asked for.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.appBarLayout2, 2);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 3);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.rv_melody_type_selection, 4);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.rv_playlist, 5);
    }


    @Override
    public void setPlayerViewModel(MelodyTypeSelectionViewModel viewModel) {
        // Only stores the view model. There is no registration, dirty bit or rebind request, so
        // this call does not refresh any view.
        playerViewModel = viewModel;
    }

    private final CoordinatorLayout rootLayout;

    public MelodyPlaylistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MelodyPlaylistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for loading, 1 for the melody type selection
        // and 2 for the songs view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3,
            (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that marked these views for binding; setRootTag then tags the root with
        // this binding.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x8 is the full-refresh bit. It lies inside the 0xd mask, so the next pass reads
            // loading and sets the progress bar even when nothing else has changed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeLoadingProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            // Its bit 0x2 lies outside the 0xd mask. This change therefore marks the binding as
            // pending without altering any view.
            return onChangeMelodyTypeSelection((MelodyTypeSelectionViewModel) object, fieldId);
        case 2 :
            return onChangeViewModel((DradaNoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingProgress(androidx.databinding.ObservableBoolean MelodyPlaylist, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMelodyTypeSelection(MelodyTypeSelectionViewModel MelodyPlaylist, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DradaNoViewModel MelodyPlaylist, int fieldId) {
        switch (fieldId) {
            case 0 :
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
            // Clearing inside the lock means a bit set by a change during the pass stays set for
            // the next pass.
            mDirtyFlags = 0;
        }
        DradaNoViewModel songsViewModel = this.songsViewModel;
        int songsViewModelProgressBarVisibility = 0;
        androidx.databinding.ObservableBoolean songsViewModelLoading = null;

        if ((dirtyFlags & 0xdL) != 0) {

                // read songsViewModel.loading
                songsViewModelLoading = songsViewModel != null ? songsViewModel.getLoading() : null;
                // Re-registering slot 0 moves the listener to the current loading object, so the
                // flag of a newly set view model is observed.
                updateRegistration(0, songsViewModelLoading);

                // read songsViewModel.loading.get()
                boolean songsViewModelLoadingGet = false;
                // A null view model or a null flag counts as not loading, which hides the progress
                // bar.
                songsViewModelLoadingGet = songsViewModelLoading != null ? songsViewModelLoading.get() : false;
            if((dirtyFlags & 0xdL) != 0) {
                // Example: loading is set to true, onFieldChange(0) sets bit 0x1, and 0x1 & 0xd is
                // nonzero. This pass then reads true and makes the progress bar VISIBLE; false
                // gives GONE.
                if(songsViewModelLoadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read songsViewModel.loading.get() ? View.VISIBLE : View.GONE
                songsViewModelProgressBarVisibility = songsViewModelLoadingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(songsViewModelProgressBarVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 22 and 52 are the only variable ids handled here. Any other id returns false, so the
        // caller knows it was not applied.
        if (22 == variableId) {
            setPlayerViewModel((MelodyTypeSelectionViewModel) variable);
        }
        else if (52 == variableId) {
            setSongsViewModel((DradaNoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongsViewModel(DradaNoViewModel ViewModel) {
        // Registering slot 2 first routes the new view model's property changes to
        // onChangeViewModel. Bit 0x4 then forces the loading read in the next pass, and
        // notifyPropertyChanged(52) tells observers of this binding that variable 52 changed.
        updateRegistration(2, ViewModel);
        this.songsViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    // pending rebind bits; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
