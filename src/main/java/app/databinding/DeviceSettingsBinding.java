/*
 * Binds a device-settings layout of image buttons, text views and a switch to a
 * DeviceSettingViewModel, in both directions. The view model and five of its observable fields are
 * registered under local ids 0 to 5. A change to one of them sets one bit in mDirtyFlags, and
 * executeBindings later reads and clears those bits, re-fetching only the values whose bits are
 * set and pushing them into views. Edits to the title text and the switch flow back into the same
 * fields through two inverse listeners. Clicks on nine views go through ClickHandler objects whose
 * integer ids pick a view-model action in onClick.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import devicesettings.DeviceSettingViewModel;

/**
 * Concrete binding: the view fields and mViewModel it uses are inherited from
 * DeviceSettingBinding, and this class adds dirty tracking, listeners and the bind logic.
 */
public class DeviceSettingsBinding extends DeviceSettingBinding implements ClickHandler.Listener {

    /**
     * Null tells mapBindings that this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 14 to 26 of the bindings array, for views that mapBindings must
     * find by id rather than by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.deviceSettingToolBar, 14);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 15);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_display_name, 16);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_motor_speed, 17);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_label_motor_speed, 18);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_motor_aft_time, 19);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_label_motor_aft_time, 20);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_label_firmware_update, 21);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_firmware_update, 22);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_dst_enabled, 23);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_dst_enabled, 24);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_dst_offset, 25);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_label_dst_offset, 26);
    }

    /**
     * The view each listener is attached to is decided in executeBindings, and the action it runs
     * is decided by its ClickHandler id and onClick.
     */
    private final android.view.View.OnClickListener decreaseOffsetListener;
    private final android.view.View.OnClickListener decreaseSpeedListener;
    private final android.view.View.OnClickListener increaseOffsetListener;
    private final android.view.View.OnClickListener primaryActionListener;
    private final android.view.View.OnClickListener tertiaryActionListener;
    /**
     * The root LinearLayout at slot 0, kept here so its binding tag can be cleared, since the
     * superclass has no field for it.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener fireListener;
    private final android.view.View.OnClickListener resetStatuslistener;
    private final android.view.View.OnClickListener adjustListener;
    private final android.view.View.OnClickListener quaternaryActionListener;
    // writes the edited display name back into the view model
    private androidx.databinding.InverseBindingListener displayNameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs from the text watcher installed in the setup pass, after each edit of
            // titleText.
            String titleTextString = TextViewBindingAdapter.getTextString(titleText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDisplayName2()
            androidx.databinding.ObservableField<String> viewModelDisplayName2 = null;
            // The view model is read once into a local so that the null check and the write use
            // the same reference.
            DeviceSettingViewModel viewModel = mViewModel;
            // viewModel.getDisplayName2() != null
            boolean viewModelDisplayName2JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model or no displayName2 field, the edit is dropped and the model does
            // not see it.
            if (viewModelJavaLangObjectNull) {

                viewModelDisplayName2 = viewModel.getDisplayName2();

                viewModelDisplayName2JavaLangObjectNull = (viewModelDisplayName2) != (null);
                if (viewModelDisplayName2JavaLangObjectNull) {

                    // Setting the field notifies registration 2, which marks bit 0x4 and schedules
                    // a rebind. setText then finds the same text and leaves the view alone, so the
                    // edit does not loop back.
                    viewModelDisplayName2.set(((String)(titleTextString)));
                }
            }
        }
    };
    // writes the switch state back into the view model
    private androidx.databinding.InverseBindingListener dstEnabledCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // enableSwitch.isChecked()
            boolean enableSwitchIsChecked = enableSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getDstEnabled2()
            androidx.databinding.ObservableBoolean viewModelDstEnabled2 = null;
            // The same single read of mViewModel as in displayNameCallback.
            DeviceSettingViewModel viewModel = mViewModel;
            // viewModel.getDstEnabled2() != null
            boolean viewModelDstEnabled2JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The toggle is dropped if there is no view model or no dstEnabled2 field.
            if (viewModelJavaLangObjectNull) {

                viewModelDstEnabled2 = viewModel.getDstEnabled2();

                viewModelDstEnabled2JavaLangObjectNull = (viewModelDstEnabled2) != (null);
                if (viewModelDstEnabled2JavaLangObjectNull) {

                    // The set notifies registration 4 (bit 0x10). The following setChecked finds
                    // the switch already in that state and changes nothing.
                    viewModelDstEnabled2.set(enableSwitchIsChecked);
                }
            }
        }
    };
    // one bit per observed field, 0x20 for the view model, 0x40 for the one-time setup
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns a 27-slot array of views: slots 14 to 26
     * come from sViewsWithIds, and the rest come from binding tags in the layout.
     */
    public DeviceSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DeviceSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 6 is the number of local observable registrations, ids 0 to 5 in onFieldChange. Each
        // array slot is cast and passed in the superclass constructor's parameter order, so a slot
        // placed in the wrong position puts the wrong view in a named field.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Switch) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views, once each view has
        // been captured in a field.
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.increaseSpeedButton.setTag(null);
        this.refreshButton.setTag(null);
        this.titleText.setTag(null);
        this.rowSleep.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.enableSwitch.setTag(null);
        this.statusText.setTag(null);
        this.modelText.setTag(null);
        this.volumeText.setTag(null);
        this.updateText.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        setRootTag(root);
        // listeners
        resetStatuslistener = new ClickHandler(this, 8);
        // Ids pair with onClick cases: 1 and 2 fire a speed event, 3 and 4 call adjustMotorSpeed
        // with -1 and +1, 5 and 6 call adjustMotorAftTime with -500 and +500, 7 fires the aft
        // event, 8 sets the dst offset to half and 9 resets it.
        adjustListener = new ClickHandler(this, 4);
        fireListener = new ClickHandler(this, 1);
        quaternaryActionListener = new ClickHandler(this, 9);
        decreaseOffsetListener = new ClickHandler(this, 5);
        tertiaryActionListener = new ClickHandler(this, 2);
        increaseOffsetListener = new ClickHandler(this, 6);
        primaryActionListener = new ClickHandler(this, 7);
        decreaseSpeedListener = new ClickHandler(this, 3);
        // Must come last, after every field and listener exists, so that the first executeBindings
        // runs the full setup pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every value mask in
                // executeBindings includes 0x40, so all five values are re-read and all listeners
                // are re-attached.
                mDirtyFlags = 0x40L;
        }
        // Schedules a pass of executeBindings instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, field or setup, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 51 is the variable id this binding accepts, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable is
        // not part of this layout.
        if (51 == variableId) {
            setViewModel((DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 to 4 are the view model's fields
        // and 5 is the view model itself. The casts hold because each id is registered only with
        // an object of that type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMotorSpeed((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDstOffset((androidx.databinding.ObservableField<Double>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelMotorAftTime((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDstEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((DeviceSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMotorSpeed(androidx.databinding.ObservableField<Integer> ViewModelMotorSpeed, int fieldId) {
        // fieldId 0 is the whole-value change id that ObservableField and ObservableBoolean send
        // from set(). Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is motor speed. The other handlers use 0x2 for the dst offset, 0x4
                    // for the display name, 0x8 for the aft time and 0x10 for the dst flag.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDstOffset(androidx.databinding.ObservableField<Double> ViewModelDstOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayName(androidx.databinding.ObservableField<String> ViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMotorAftTime(androidx.databinding.ObservableField<Integer> ViewModelMotorAftTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDstEnabled(androidx.databinding.ObservableBoolean ViewModelDstEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DeviceSettingViewModel ViewModel, int fieldId) {
        // For the view model only a whole-object change counts. A notification for a single
        // property id is ignored, so field values reach the views only through registrations 0 to
        // 4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeviceSettingViewModel ViewModel) {
        // Passing null drops the previous registration, and a different view model replaces it.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all five value masks, so every field is fetched from the new view
            // model and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        // Any rebind already scheduled picks up the new bits.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock as the setters. A change that arrives
        // during binding sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelMotorSpeedGet = null;
        java.lang.Integer viewModelMotorAftTimeGet = null;
        java.lang.Double viewModelDstOffsetGet = null;
        DeviceSettingViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayName2Get = null;
        // These defaults (null for the boxed values, false for the switch) are what the views
        // receive when the view model or a field is missing.
        boolean viewModelDstEnabled2Get = false;

        // 0x7f covers all seven bits, so the fetch block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is a field's own bit plus 0x20 and 0x40, so 0x61 = 0x40 | 0x20 | 0x1 for
            // motor speed. A lone motor-speed change leaves dirtyFlags at 0x1: 0x1 & 0x61 is
            // non-zero while 0x1 & 0x62 is 0, so only speed is re-read and only updateText is set
            // below.
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.databinding.ObservableField<Integer> viewModelMotorSpeed2 = (viewModel != null) ? viewModel.getMotorSpeed2() : null;
                // Re-registered on each pass so that, after the view model changes, the listener
                // moves to the new field object; a null field unregisters id 0.
                updateRegistration(0, viewModelMotorSpeed2);
                if (viewModelMotorSpeed2 != null) {
                    viewModelMotorSpeedGet = viewModelMotorSpeed2.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.databinding.ObservableField<Double> viewModelDstOffset = (viewModel != null) ? viewModel.getDstOffset() : null;
                updateRegistration(1, viewModelDstOffset);
                if (viewModelDstOffset != null) {
                    viewModelDstOffsetGet = viewModelDstOffset.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.ObservableField<String> viewModelDisplayName2 = (viewModel != null) ? viewModel.getDisplayName2() : null;
                updateRegistration(2, viewModelDisplayName2);
                if (viewModelDisplayName2 != null) {
                    viewModelDisplayName2Get = viewModelDisplayName2.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.databinding.ObservableField<Integer> viewModelMotorAftTime = (viewModel != null) ? viewModel.getMotorAftTime2() : null;
                updateRegistration(3, viewModelMotorAftTime);
                if (viewModelMotorAftTime != null) {
                    viewModelMotorAftTimeGet = viewModelMotorAftTime.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.databinding.ObservableBoolean viewModelDstEnabled2 = (viewModel != null) ? viewModel.getDstEnabled2() : null;
                updateRegistration(4, viewModelDstEnabled2);
                if (viewModelDstEnabled2 != null) {
                    viewModelDstEnabled2Get = viewModelDstEnabled2.get();
                }
            }
        }
        // The setup pass runs only when 0x40 is set, which happens after invalidateAll. Listeners
        // and the two inverse callbacks are therefore attached once, not on every value change.
        if ((dirtyFlags & 0x40L) != 0) {
            backButton.setOnClickListener(quaternaryActionListener);
            saveButton.setOnClickListener(resetStatuslistener);
            deleteButton.setOnClickListener(increaseOffsetListener);
            editButton.setOnClickListener(decreaseOffsetListener);
            increaseSpeedButton.setOnClickListener(adjustListener);
            refreshButton.setOnClickListener(decreaseSpeedListener);
            titleText.setOnClickListener(tertiaryActionListener);
            // The three nulls are the before, on and after text callbacks, which are not used.
            // Only the attribute-change callback is installed, and it feeds displayNameCallback.
            TextViewBindingAdapter.setTextWatcher(titleText, null, null, null, displayNameCallback);
            rowSleep.setOnClickListener(primaryActionListener);
            // No plain check listener is set. Only the attribute-change listener, which writes the
            // state back through dstEnabledCallback.
            CompoundButtonBindingAdapter.setListeners(enableSwitch, null, dstEnabledCallback);
            modelText.setOnClickListener(fireListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // setText does nothing when the text is unchanged, which keeps the cursor still and
            // breaks the loop with displayNameCallback.
            TextViewBindingAdapter.setText(this.titleText, viewModelDisplayName2Get);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // setChecked changes the switch only when its state differs from the value.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelDstEnabled2Get);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Receives null when there is no view model or no dst offset field.
            BindingAdapters.setDstOffsetText(this.statusText, viewModelDstOffsetGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Receives null when there is no view model or no aft time field.
            BindingAdapters.setMotorAftTimeText(this.volumeText, viewModelMotorAftTimeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Receives null when there is no view model or no motor speed field.
            BindingAdapters.setMotorSpeedText(this.updateText, viewModelMotorSpeedGet);
        }
    }

    // click callbacks, sourceId as given to each ClickHandler
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Each case reads mViewModel afresh, so a click goes to the current view model and does
        // nothing before one is set. An unknown sourceId falls to default and is ignored.
        switch (sourceId) {
            // Case 1 comes from modelText and case 2 from titleText, and both run fireSpeedEvent.
            case 1: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.fireSpeedEvent();
                }
                break;
            }
            case 2: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.fireSpeedEvent();
                }
                break;
            }
            // Case 3 comes from refreshButton and case 4 from increaseSpeedButton.
            case 3: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.adjustMotorSpeed(-1);
                }
                break;
            }
            case 4: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.adjustMotorSpeed(1);
                }
                break;
            }
            // Case 5 comes from editButton and case 6 from deleteButton, and they step
            // adjustMotorAftTime by 500 in opposite directions.
            case 5: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.adjustMotorAftTime(-500);
                }
                break;
            }
            case 6: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.adjustMotorAftTime(500);
                }
                break;
            }
            // Case 7 comes from rowSleep. Cases 8 and 9 come from saveButton and backButton and
            // change the dst offset.
            case 7: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.fireAftEvent();
                }
                break;
            }
            case 8: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setDstOffsetToHalf();
                }
                break;
            }
            case 9: {
                DeviceSettingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.resetDstOffset();
                }
                break;
            }
            default:
                break;
        }
    }
}
