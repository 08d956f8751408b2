/*
 * Binds an EditText two ways to the reason text of a ReportSongViewModel, inside a frame that also
 * holds an app bar and a toolbar. Setting the view model registers it in slot 0. A notification
 * for the whole object, or for field id 39, sets dirty bits that make executeBindings copy
 * getReason() into the EditText. In the other direction, a text watcher installed only on a full
 * invalidation calls setReason with the edited text, so typing flows back into the view model.
 */
package app.databinding;

import android.view.View;

public class ReportSongBinding extends app.databinding.ReportSongFragmentBinding    {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar (2) and toolbar (3) are mapped by id only. The root is slot 0 and the
        // EditText is slot 1.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.reportSongToolBar, 2);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 3);
    }
    private final android.widget.FrameLayout rootLayout;
    // Writes the edited text back into the view model (two-way binding)
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read as a String. If no view model is set yet, the edit is not
            // stored anywhere.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            boolean viewModelJavaLangObjectNull = false;
            app.viewmodel.ReportSongViewModel viewModel = ReportSongBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setReason(((java.lang.String) text));
            }
        }
    };

    public ReportSongBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportSongBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.editText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers both the text update (mask 0x7) and the watcher
                // installation (mask 0x4).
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setViewModel((app.viewmodel.ReportSongViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.viewmodel.ReportSongViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel.ReportSongViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel.ReportSongViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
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
        java.lang.String viewModelReason = null;
        app.viewmodel.ReportSongViewModel viewModel = this.viewModel;

        // Any of the three bits rewrites the EditText, and a null view model passes null text.
        // TextViewBindingAdapter.setText skips the write when the content is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelReason = viewModel.getReason();
                }

                if ((dirtyFlags & 0x7L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelReason);
                }
        }
        // The watcher is attached only under bit 0x4: once after invalidateAll, not on every
        // view-model update. The null arguments leave the before, on and after text callbacks
        // unset.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.reason
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
