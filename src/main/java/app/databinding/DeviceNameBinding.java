/*
 * Binds a device-name screen to a DeviceNameViewModel in both directions. executeBindings copies
 * the view model's displayName into the nameInput EditText, and a text watcher installed on a full
 * bind sends edits back through deviceNameCallback. Changes are tracked as bits in dirtyFlags: 0x1
 * for the displayName field, 0x2 for the view model and 0x4 for a full invalidation. setViewModel
 * and the field-change callbacks only set bits and request a rebind; executeBindings later takes a
 * copy of the bits, clears them and updates the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvofen.muro.talrevex.R;

import devicename.DeviceNameViewModel;

public class DeviceNameBinding extends BaseDeviceNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view that has an id to its slot in the bindings array built by mapBindings;
        // slots 0 and 1 hold the root layout and nameInput, which have no entry here.
        sViewsWithIds.put(R.id.deviceNameToolBar, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.ll_display_name, 4);
        sViewsWithIds.put(R.id.tv_label_display_name, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // Writes the edited text back into the view model's display name
    private InverseBindingListener deviceNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            // The view model is read when the text changes, so edits made while no view model is
            // set, or while displayName is null, are dropped rather than stored.
            DeviceNameViewModel viewModel = DeviceNameBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> displayName = viewModel.getDisplayName();
                if (displayName != null) {
                    displayName.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * the first bind.
     */
    private long dirtyFlags = -1;

    public DeviceNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, nameInput and the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves listener slot 0 for the displayName field and slot 1
        // for the view model, matching the ids dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find these views, now that they are held in fields.
        this.nameInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills in the text and installs the
        // watcher.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 51 is the only one this binding accepts; any other id returns false so the
        // caller knows the value was not applied.
        if (51 == variableId) {
            setViewModel((DeviceNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceNameViewModel ViewModel) {
        // Moves the slot-1 listener onto the new view model so its property changes reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already makes executeBindings take every
            // branch: each mask there includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((DeviceNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceName(ObservableField<String> deviceName, int fieldId) {
        // Only fieldId 0 marks the text dirty; other field ids return false and leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DeviceNameViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives while the views
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String deviceNameViewModelDisplayNameGet = null;
        ObservableField<String> deviceNameViewModelDisplayName = null;
        DeviceNameViewModel viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so a displayName change, a new view model or a full
        // invalidation each re-read the text; for example flags 0x1 give 0x1 & 0x7 = 1, which is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read deviceNameViewModel.displayName
                deviceNameViewModelDisplayName = viewModel.getDisplayName();
            }
            // Re-registers slot 0 on whichever displayName field the current view model returns,
            // so later set() calls on it mark bit 0x1.
            updateRegistration(0, deviceNameViewModelDisplayName);


            if(deviceNameViewModelDisplayName != null) {
                // read deviceNameViewModel.displayName.get()
                deviceNameViewModelDisplayNameGet = deviceNameViewModelDisplayName.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, or a null field, null is passed on to the input.
            TextViewBindingAdapter.setText(this.nameInput, deviceNameViewModelDisplayNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation, so the watcher that feeds deviceNameCallback is
            // installed once per invalidateAll and not on every text update.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, deviceNameCallback);
        }
    }

}
