/*
 * Binds one connect-setup step screen to a ConnectMuroViewModel. The view model arrives through
 * setVariable or setConnectViewModel, and its observable booleans and fields are registered in
 * listener slots 0 to 6. Each change handler ORs a bit into mDirtyFlags and returns true, so the
 * framework schedules executeBindings. That pass snapshots and clears the bits and re-reads and
 * re-registers only the observables whose bits, or the view-model and full-rebind bits 0x40 and
 * 0x80, are set. It then pushes text, colour and visibility into the text views and the root
 * layout, and every read and write of mDirtyFlags happens under the binding's own monitor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

/**
 * Concrete binding behind the abstract SettingConnectBinding; the view fields such as firstText
 * and fourthText, and mViewModel, are inherited from that superclass.
 */
public class ConnectStep4Binding extends SettingConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their index in the mapBindings
     * array: iv_step_4 lands at index 6, after the root at 0 and the five bound text views at 1 to
     * 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_step_4, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // bits 0x1-0x20: observed view-model fields, 0x40: viewModel, 0x80: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Reports pending work whenever any dirty bit is set, which includes the all-ones starting
     * value of mDirtyFlags before the first pass; the read is locked because change handlers write
     * the same field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * mapBindings walks the inflated tree and fills a 7-entry array, finding the bound text views
     * by their binding tags and the id-only image through sViewsWithIds; there are no included
     * layouts.
     */
    public ConnectStep4Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConnectStep4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to SettingConnectBinding and reserves 7 listener slots, one for
        // each updateRegistration index 0 to 6 used below.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings matched on, now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.fifthText.setTag(null);
        this.fourthText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, so every block in executeBindings
        // runs even before a view model is set; with a null view model that pass applies the false
        // and null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 instead of OR-ing it in is enough, because 0x80 is part of every
                // mask executeBindings tests (0xff, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so it
                // implies all the other bits.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted, and it goes to setConnectViewModel. Any other id returns
        // false, so the caller knows the variable is not part of this layout.
        if (52 == variableId) {
            setConnectViewModel((ConnectMuroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectViewModel(@Nullable ConnectMuroViewModel ViewModel) {
        // Registering the view model in slot 6 moves the property listener from any previous view
        // model to this one, or drops it for null, so a whole-object notification from it reaches
        // onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under id 52, the same id setVariable accepts, and then requests a
        // rebind in which bit 0x40 makes every block re-read its observable from the new view
        // model.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Going by the reads in
        // executeBindings, slot 1 is restartNeeded (bit 0x2), slot 2 is wifiSettingsPending (0x4),
        // slot 3 is pairingReset (0x8) and slot 5 is talreVexSnLabel (0x20).
        switch (localFieldId) {
            // Slot 0 holds the observable returned by getStepFourFinished (bit 0x1), slot 4 holds
            // the step field (bit 0x10) and slot 6 holds the view model itself (bit 0x40).
            case 0 :
                return onChangeStepFiveState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStepTwoState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStepThreeState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRebootState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeConnectStatus((ObservableField<ConnectMuroViewModel.Companion.Step>) object, fieldId);
            case 5 :
                return onChangeErrorMessage((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((ConnectMuroViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each observable handler reacts only to fieldId 0, the id an ObservableBoolean or
     * ObservableField sends from set(); it ORs its bit and returns true so a rebind is requested,
     * and any other id returns false and leaves the views alone.
     */
    private boolean onChangeStepFiveState(ObservableBoolean ViewModelSetupStepFiveFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepTwoState(ObservableBoolean ViewModelSetupStepTwoFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepThreeState(ObservableBoolean ViewModelSetupStepThreeFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectStatus(ObservableField<ConnectMuroViewModel.Companion.Step> ViewModelStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(ObservableField<java.lang.String> ViewModelTalreVexSnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRebootState(ObservableBoolean ViewModelStepFourFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model, only a whole-object change (fieldId 0) counts; a notification for a
     * single named property returns false, so such changes reach the views only through the
     * observables registered in slots 0 to 5.
     */
    private boolean onChangeViewModel(ConnectMuroViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a handler firing during this
            // pass sets bits for a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, so the whole pass works from one view model even
        // if setConnectViewModel runs meanwhile.
        ConnectMuroViewModel viewModel = mViewModel;
        java.lang.String viewModelTalreVexSnLabelGet = null;
        java.lang.String viewModelStepFiveStateText = null;
        int viewModelStepFiveStateTextColor = 0;
        int viewModelStepFiveStateInt0ViewModelStepFiveStateInt8 = 0;
        int viewModelRestartNeededInt8ViewModelRestartNeededInt0 = 0;
        int viewModelRestartNeededInt0ViewModelRestartNeededInt8 = 0;
        int viewModelWifiSettingsPendingInt0ViewModelWifiSettingsPendingInt8 = 0;
        int viewModelPairingResetInt0ViewModelPairingResetInt8 = 0;
        boolean viewModelStepFiveStateGet = false;
        boolean ViewModelRestartNeededGet = false;
        boolean ViewModelWifiSettingsPendingGet = false;
        boolean ViewModelPairingResetGet = false;
        ObservableBoolean viewModelStepFiveState = null;
        ObservableBoolean viewModelRestartNeeded = null;
        ObservableBoolean viewModelWifiSettingsPending = null;
        ObservableBoolean viewModelPairingReset = null;
        ObservableField<ConnectMuroViewModel.Companion.Step> viewModelStep = null;
        ConnectMuroViewModel.Companion.Step viewModelStepGet = null;
        ObservableField<java.lang.String> viewModelTalreVexSnLabel = null;

        // 0xff covers every bit that a change handler, setConnectViewModel or invalidateAll can set.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is full rebind, view model or slot 0. Example with a null view model: the get
            // stays false, so fourthText gets the reboot-fail string in textRed and fifthText
            // becomes GONE.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stepFiveState
                    viewModelStepFiveState = viewModel.getStepFourFinished();
                }
                // Re-registering on every pass keeps slot 0 attached to whatever observable the
                // view model now returns; passing null when there is no view model removes the old
                // listener.
                updateRegistration(0, viewModelStepFiveState);

                if (viewModelStepFiveState != null) {
                    // read viewModel.stepFiveState.get()
                    viewModelStepFiveStateGet = viewModelStepFiveState.get();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelStepFiveStateGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                viewModelStepFiveStateText = this.fourthText.getResources().getString(viewModelStepFiveStateGet
                        ? R.string.connect_talrevex_step_4_muro_reboot_and_connect_internet
                        : R.string.connect_talrevex_step_4_muro_reboot_fail);
                // getColorFromResource resolves the colour through fourthText's context, so
                // setTextColor later receives a colour int and not a resource id.
                viewModelStepFiveStateTextColor = getColorFromResource(this.fourthText,
                        viewModelStepFiveStateGet ? R.color.colorPrimary : R.color.textRed);
                // read viewModel.stepFiveState.get() ? View.VISIBLE : View.GONE
                viewModelStepFiveStateInt0ViewModelStepFiveStateInt8 = ((viewModelStepFiveStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.restartNeeded
                    viewModelRestartNeeded = viewModel.getRestartNeeded();
                }
                // The same re-registration pattern repeats for slots 1 to 5: each block fetches
                // its observable, moves its slot to it and falls back to false or null when the
                // view model or the observable is missing.
                updateRegistration(1, viewModelRestartNeeded);

                if (viewModelRestartNeeded != null) {
                    // read viewModel.restartNeeded.get()
                    ViewModelRestartNeededGet = viewModelRestartNeeded.get();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(ViewModelRestartNeededGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.restartNeeded.get() ? View.GONE : View.VISIBLE
                viewModelRestartNeededInt8ViewModelRestartNeededInt0 = ((ViewModelRestartNeededGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.restartNeeded.get() ? View.VISIBLE : View.GONE
                viewModelRestartNeededInt0ViewModelRestartNeededInt8 = ((ViewModelRestartNeededGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifiSettingsPending
                    viewModelWifiSettingsPending = viewModel.getWifiSettingsPending();
                }
                updateRegistration(2, viewModelWifiSettingsPending);

                if (viewModelWifiSettingsPending != null) {
                    // read viewModel.wifiSettingsPending.get()
                    ViewModelWifiSettingsPendingGet = viewModelWifiSettingsPending.get();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(ViewModelWifiSettingsPendingGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.wifiSettingsPending.get() ? View.VISIBLE : View.GONE
                viewModelWifiSettingsPendingInt0ViewModelWifiSettingsPendingInt8 = ((ViewModelWifiSettingsPendingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 3 controls only firstText's visibility, while firstText's text comes from slot
            // 5 under mask 0xe0, so a label change never touches visibility and the reverse.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pairingReset
                    viewModelPairingReset = viewModel.getPairingReset();
                }
                updateRegistration(3, viewModelPairingReset);

                if (viewModelPairingReset != null) {
                    // read viewModel.pairingReset.get()
                    ViewModelPairingResetGet = viewModelPairingReset.get();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(ViewModelPairingResetGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read viewModel.pairingReset.get() ? View.VISIBLE : View.GONE
                viewModelPairingResetInt0ViewModelPairingResetInt8 = ((ViewModelPairingResetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.step
                    viewModelStep = viewModel.getStep();
                }
                updateRegistration(4, viewModelStep);

                if (viewModelStep != null) {
                    // read viewModel.step.get()
                    viewModelStepGet = viewModelStep.get();
                }
            }
            // 0xe0 is full rebind, view model or talreVexSnLabel (0x20).
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.talreVexSnLabel
                    viewModelTalreVexSnLabel = viewModel.getTalreVexSnLabel();
                }
                updateRegistration(5, viewModelTalreVexSnLabel);

                if (viewModelTalreVexSnLabel != null) {
                    // read viewModel.talreVexSnLabel.get()
                    viewModelTalreVexSnLabelGet = viewModelTalreVexSnLabel.get();
                }
            }
        }
        // Each apply mask equals the mask its value was computed under, so a view is written only
        // when its inputs were re-read in this pass, and untouched views keep what they showed
        // before.
        if ((dirtyFlags & 0xd0L) != 0) {
            // The adapter receives the ObservableField itself rather than its current value; a
            // change in slot 4 still reaches it because bit 0x10 re-runs this call.
            app.adapter.BindingAdapters.setPairStepVisibility(this.mboundView0, viewModelStep);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelTalreVexSnLabelGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.firstText.setVisibility(viewModelPairingResetInt0ViewModelPairingResetInt8);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // fourthText's text and colour follow slot 0, but its visibility follows slot 1 below,
            // so its text can change while the view itself stays GONE.
            this.fifthText.setVisibility(viewModelStepFiveStateInt0ViewModelStepFiveStateInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelStepFiveStateText);
            this.fourthText.setTextColor(viewModelStepFiveStateTextColor);
        }
        // Slot 1 drives two views in opposite ways: true makes fourthText VISIBLE and secondText
        // GONE, false does the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.fourthText.setVisibility(viewModelRestartNeededInt0ViewModelRestartNeededInt8);
            this.secondText.setVisibility(viewModelRestartNeededInt8ViewModelRestartNeededInt0);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.thirdText.setVisibility(viewModelWifiSettingsPendingInt0ViewModelWifiSettingsPendingInt8);
        }
    }
}
