/*
 * Keeps a layout holding a progress bar, a list and a toolbar in step with a SongListViewModel.
 * The progress bar is shown only while the model's loading flag is true. The model is observed as
 * local field 1 and its loading field as field 0. Changes to either, or a setViewModel call, OR
 * bits into dirtyFlags: 0x1 loading, 0x2 model, 0x4 full rebind. executeBindings swaps those bits
 * out under the lock, and the list and toolbar receive no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

import app.songlist.SongListViewModel;

public class PlaylistBinding extends SearchSongPagedListFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Toolbar and list are found by id into slots 2 and 3. Slot 0 is the root and slot 1 the
        // tagged progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.rv_playlist, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout root;

    /**
     * The constructor's invalidateAll replaces this all-bits value with 0x4.
     */
    private long dirtyFlags = -1;

    public PlaylistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlaylistBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching onFieldChange: 0 the loading flag and 1 the view
        // model.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone passes the 0x7 mask, so the progress bar is set
            // on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePlaylistViewModel((SongListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlaylistViewModel(SongListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-object change, marks the model dirty.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is accepted. Other ids change nothing and return false.
        if (52 == variableId) {
            setViewModel((SongListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SongListViewModel ViewModel) {
        // Registering before storing moves the observer from the old model to the new one, or
        // removes it for null.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock lets changes made during this pass set fresh bits for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean loading = null;
        int loadingProgressBarVISIBLEProgressBarGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnbox1 = false;
        SongListViewModel viewModel3 = this.mViewModel;

        // Every dirty bit falls inside 0x7, so any change re-reads the loading flag. Example: a
        // loading change gives 0x1 & 0x7 = 1, so the flag is read again and the bar updated.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel3 != null) {
                    // read viewModel.loading
                    loading = viewModel3.getLoading();
                }
                // Re-registered on each pass so the listener follows the current model's loading
                // field. A null field removes it.
                updateRegistration(0, loading);


                // A null model or field leaves the flag false, which gives GONE.
                if (loading != null) {
                    // read viewModel.loading.get()
                    androidxDatabindingViewDataBindingSafeUnbox1 = loading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnbox1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                loadingProgressBarVISIBLEProgressBarGONE = ((androidxDatabindingViewDataBindingSafeUnbox1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(loadingProgressBarVISIBLEProgressBarGONE);
        }
    }
}
