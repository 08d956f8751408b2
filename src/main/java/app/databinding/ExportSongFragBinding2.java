/*
 * Keeps one ProgressBar's visibility in step with the export view model's loading flag, and
 * otherwise only passes the found views to the ExportSongFragBinding base. Setting the view model,
 * a loading change or a full invalidation each sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads viewModel.loading,
 * re-registers it in observable slot 0 and writes VISIBLE or GONE. The view model itself sits in
 * slot 1, so a whole-object change on it also leads to a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.export.ExportViewModel;

/**
 * Shows the view model's loading flag on progressBar; the three export lists, their titles and the
 * app bar are only looked up by id. Dirty bits: 0x1 loading, 0x2 view model, 0x4 full rebind.
 */
public class ExportSongFragBinding2 extends ExportSongFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots of the 11-entry bindings array; slots 0 and 1, the root and the
        // progress bar, are not listed here and are reached through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exportSongToolBar, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.nsv_export_container, 4);
        sViewsWithIds.put(R.id.tv_title_export_audio, 5);
        sViewsWithIds.put(R.id.rv_export_audio, 6);
        sViewsWithIds.put(R.id.tv_title_export_dxf, 7);
        sViewsWithIds.put(R.id.rv_export_dxf, 8);
        sViewsWithIds.put(R.id.tv_title_export_pdf, 9);
        sViewsWithIds.put(R.id.rv_export_pdf, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ExportSongFragBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root, the progress bar and the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ExportSongFragBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for viewModel.loading, 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed so mapBindings could find these views; setRootTag then ties
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first executeBindings writes the progress bar
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone falls inside the 0x7 mask in executeBindings,
                // so every expression is recomputed.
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
        // 52 is the view-model variable id; any other id is reported as not set by returning
        // false.
        if (52 == variableId) {
            setViewModel((ExportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExportViewModel ViewModel) {
        // Puts the new view model in slot 1, replacing the earlier registration, so a whole-object
        // change on it reaches onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds viewModel.loading as registered in executeBindings; slot 1 holds
                // the view model itself.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((ExportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only field id 0, the whole-value change an ObservableBoolean reports, marks the loading
        // bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ExportViewModel ViewModel, int fieldId) {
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
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        ExportViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;

        // 0x7 covers loading, view model and full rebind, so any one of them re-reads the whole
        // chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-registers slot 0 on each pass so the listener follows the current loading
                // observable; with no view model, null is registered.
                updateRegistration(0, viewModelLoading);


                // A null view model or null loading observable leaves the flag false, which maps
                // to GONE.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
