/*
 * Fills two text views of the firmware update screen from the view model: a formatted version
 * string from deviceVersion, and a visibility from upToDate. Each observable has its own slot and
 * dirty bit, so a change to one redraws only its view. Setting the view model or a full
 * invalidation (0x4, 0x8) redraws both. executeBindings re-reads the view model's fields and
 * re-registers them on every pass, which keeps the listeners on the current observables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvofen.muro.talrevex.R;

import firmware.FirmwareViewModel;

/**
 * Binding for firmware_update_frag: the box's firmware version, and the up-to-date note while the
 * view model says so; the app bar and toolbar are found by id.
 */
public class FirmwareUpdateFragBindingImpl extends FirmwareUpdateFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firmwareUpdateToolBar, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FirmwareUpdateFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the two text views by tag, and the app bar and toolbar by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FirmwareUpdateFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The initial full-rebind bit makes the first pass clear the version text and hide the
        // up-to-date view while no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FirmwareViewModel ViewModel) {
        // The view model is not registered in a slot, so only a new call here re-reads its fields,
        // not a change inside the view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: viewModel.deviceVersion (0x1), slot 1: viewModel.upToDate (0x2)
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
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
        FirmwareViewModel viewModel = mViewModel;
        ObservableField<String> viewModelDeviceVersion = null;
        ObservableBoolean viewModelUpToDate = null;
        String versionText = null;
        int upToDateVisibility = View.GONE;
        // 0xd is deviceVersion, view model and full rebind; a change to upToDate alone (0x2) skips
        // this block.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelDeviceVersion = viewModel.getDeviceVersion();
            }
            updateRegistration(0, viewModelDeviceVersion);
            if (viewModelDeviceVersion != null && viewModelDeviceVersion.get() != null) {
                // Formats the version into the talrevex_firmware_version string; a missing
                // observable or value leaves versionText null, which clears the view's text.
                versionText = mboundView1.getResources().getString(R.string.talrevex_firmware_version, viewModelDeviceVersion.get());
            }
            TextViewBindingAdapter.setText(this.mboundView1, versionText);
        }
        // 0xe is upToDate, view model and full rebind; upToDateVisibility starts at GONE, so a
        // missing view model or a false flag hides the view.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelUpToDate = viewModel.getUpToDate();
            }
            updateRegistration(1, viewModelUpToDate);
            if (viewModelUpToDate != null && viewModelUpToDate.get()) {
                upToDateVisibility = View.VISIBLE;
            }
            this.mboundView2.setVisibility(upToDateVisibility);
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceVersion
        flag 1 (0x2L): viewModel.upToDate
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
