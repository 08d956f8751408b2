/*
 * Drives the subscription screen from a SubscriptionViewModel. The period and date labels fill
 * textExpiry and textFeature6, the monthly and yearly flags enable and tint the two buttons, and
 * the billing state switches between the price layout and the device layout. Setting the model, or
 * a change in any of its five observables, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, re-reads only the matching fields
 * and updates only their views. Taps on the two buttons come back through onClick with source ids
 * 1 and 2 and are forwarded to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import com.torvofen.muro.talrevex.R;
import app.styles.SingleLiveEvent;
import app.subscription.SubscriptionViewModel;

/**
 * Binds the subscription screen to a SubscriptionViewModel. Dirty bits: 0x1 periodLabel, 0x2
 * monthlySelected, 0x4 yearlySelected, 0x8 billingConnected, 0x10 dateLabel, 0x20
 * the view model itself, 0x40 full invalidation. Each mask below joins one field bit with 0x20 and
 * 0x40, e.g. 0x61 = 0x40 | 0x20 | 0x1, so a new view model or invalidateAll re-reads every field.
 */
public class SubscriptionBinding2 extends SubscriptionBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id go to slots 9 to 36. Slots 1 to 8 hold the eight bound views, which
        // are found through their tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionToolBar, 9);
        sViewsWithIds.put(R.id.tool_bar, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.linearLayout4, 12);
        sViewsWithIds.put(R.id.vNsPosition, 13);
        sViewsWithIds.put(R.id.vLlPosition, 14);
        sViewsWithIds.put(R.id.ll_hint_muro_box_offline, 15);
        sViewsWithIds.put(R.id.tv_talrevex_setting, 16);
        sViewsWithIds.put(R.id.bottom_box, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.tvTitle, 19);
        sViewsWithIds.put(R.id.cl_subscribe_box1, 20);
        sViewsWithIds.put(R.id.tvFreeTry2, 21);
        sViewsWithIds.put(R.id.tvEveryMonth, 22);
        sViewsWithIds.put(R.id.tvPerMonth, 23);
        sViewsWithIds.put(R.id.tvPrice2, 24);
        sViewsWithIds.put(R.id.cl_subscribe_box2, 25);
        sViewsWithIds.put(R.id.tvFreeTry, 26);
        sViewsWithIds.put(R.id.tvEveryYear, 27);
        sViewsWithIds.put(R.id.tvPerYear, 28);
        sViewsWithIds.put(R.id.tvPrice, 29);
        sViewsWithIds.put(R.id.tvOrgPrice, 30);
        sViewsWithIds.put(R.id.tvNextPaymentTitle, 31);
        sViewsWithIds.put(R.id.tvPlanTitle, 32);
        sViewsWithIds.put(R.id.clDescription, 33);
        sViewsWithIds.put(R.id.more_term, 34);
        sViewsWithIds.put(R.id.more_term_unsubscribe, 35);
        sViewsWithIds.put(R.id.view_space_unsubscribe, 36);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts as all ones; the constructor's closing invalidateAll replaces it with 0x40. Bits 0x80
     * and above are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public SubscriptionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: the root at 0 and the views at 1 to 36, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields, one for each id from 0 to 5 that onFieldChange handles.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[17]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[33]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[25]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (AppBarLayout) bindings[9]
            , (Toolbar) bindings[10]
            , (TextView) bindings[22]
            , (TextView) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[7]
            , (TextView) bindings[23]
            , (TextView) bindings[28]
            , (TextView) bindings[6]
            , (TextView) bindings[32]
            , (TextView) bindings[29]
            , (TextView) bindings[24]
            , (TextView) bindings[8]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[14]
            , (NestedScrollView) bindings[13]
            , (View) bindings[18]
            , (View) bindings[36]
            );
        // Clears the tags of the eight bound views and the root once mapBindings has located them.
        this.buttonCancel.setTag(null);
        this.buttonSave.setTag(null);
        this.layoutPrice.setTag(null);
        this.layoutDevice.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textExpiry.setTag(null);
        this.textFeature3.setTag(null);
        this.textFeature6.setTag(null);
        this.textFeature10.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The source ids passed here are what onClick switches on: 1 for buttonCancel and 2 for
        // buttonSave.
        mCallback2 = new ClickHandler(this, 2);
        // Must run after both callbacks exist, because the 0x40 pass installs them on the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests, so the next pass reads all
                // five fields and sets both click listeners.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 51 is the only accepted variable id; any other id returns false.
        if (51 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionViewModel ViewModel) {
        // Registers the model under local id 5, or drops the registration when it is null, so the
        // model's own whole-object notifications reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: swapping the model gives 0x20, which matches 0x61, 0x62, 0x64, 0x68 and
            // 0x70, so every field is re-read and re-registered on the new model. Because 0x40 is
            // absent, the click listeners are not set again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id n sets bit 1 << n; for example, id 3 sets 0x8 and id 5 sets 0x20. Ids
        // outside 0 to 5 return false and schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPeriodLabel_field((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMonthlySelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelYearlySelected((ObservableBoolean) object, fieldId);
            case 3 :
                // This value is registered through updateLiveDataRegistration, so its changes
                // arrive here only while a lifecycle owner is set on the binding.
                return onChangeViewModelBillingConnected((SingleLiveEvent<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOriginalYearlyPlan_field((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModel((SubscriptionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPeriodLabel_field(ObservableField<String> ViewModelPeriodLabelField, int fieldId) {
        // Only a whole-object notification (field id 0) marks the label dirty; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthlySelected(ObservableBoolean ViewModelMonthlySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearlySelected(ObservableBoolean ViewModelYearlySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBillingConnected(SingleLiveEvent<Boolean> ViewModelBillingConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tracks the field that executeBindings reads from getDateLabel under local id 4; a change
     * sets 0x10.
     */
    private boolean onChangeViewModelOriginalYearlyPlan_field(ObservableField<String> ViewModelOriginalYearlyPlanField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SubscriptionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share the lock with the change handlers, so a change arriving
        // mid-pass sets bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPeriodLabelFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPeriodLabelField = null;
        java.lang.String viewModelOriginalYearlyPlanFieldGet = null;
        androidx.databinding.ObservableBoolean viewModelYearlySelected = null;
        int viewModelBillingConnectedBooleanViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelMonthlySelected = null;
        SubscriptionViewModel viewModel = mViewModel;
        boolean viewModelYearlySelectedGet = false;
        int viewModelBillingConnectedBooleanViewGONEViewVISIBLE = 0;
        boolean viewModelMonthlySelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelOriginalYearlyPlanField = null;
        LiveData<java.lang.Boolean> viewModelBillingConnected = null;
        java.lang.Boolean viewModelBillingConnectedGetValue = null;
        boolean viewModelBillingConnectedGetValueUnboxed = false;
        int viewModelYearlySelectedColorColorAccentColorBgBeatMeasure = 0;
        int colorColorAccentButtonCancel = 0;

        // 0x7f covers all seven bits, so any pending bit lets the read phase run, and the inner
        // masks then pick the fields to re-read.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.periodLabel
                    viewModelPeriodLabelField = viewModel.getPeriodLabel();
                }
                updateRegistration(0, viewModelPeriodLabelField);


                if (viewModelPeriodLabelField != null) {
                    // read viewModel.periodLabel.get()
                    viewModelPeriodLabelFieldGet = viewModelPeriodLabelField.get();
                }
            }
            // Example: if monthlySelected alone changes, dirtyFlags is 0x2. Only this block and
            // buttonCancel's enabled state below run, and the button tints stay as they were.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.monthlySelected
                    viewModelMonthlySelected = viewModel.getMonthlySelected();
                }
                updateRegistration(1, viewModelMonthlySelected);


                if (viewModelMonthlySelected != null) {
                    // read viewModel.monthlySelected.get()
                    viewModelMonthlySelectedGet = viewModelMonthlySelected.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.yearlySelected
                    viewModelYearlySelected = viewModel.getYearlySelected();
                }
                updateRegistration(2, viewModelYearlySelected);


                if (viewModelYearlySelected != null) {
                    // read viewModel.yearlySelected.get()
                    viewModelYearlySelectedGet = viewModelYearlySelected.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelYearlySelectedGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // both buttons are tinted from viewModel.yearlySelected
                viewModelYearlySelectedColorColorAccentColorBgBeatMeasure = ((viewModelYearlySelectedGet) ? (getColorFromResource(buttonSave, R.color.colorAccent)) : (getColorFromResource(buttonSave, R.color.bgBeatMeasure)));
                // Each color is resolved against its own button's resources. true gives
                // colorAccent to both buttons; false, or a null model or field, gives
                // bgBeatMeasure.
                colorColorAccentButtonCancel = ((viewModelYearlySelectedGet) ? (getColorFromResource(buttonCancel, R.color.colorAccent)) : (getColorFromResource(buttonCancel, R.color.bgBeatMeasure)));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.billingConnected
                    viewModelBillingConnected = viewModel.getBillingConnected();
                }
                // LiveData uses updateLiveDataRegistration rather than updateRegistration; a null
                // model passes null and drops the observer.
                updateLiveDataRegistration(3, viewModelBillingConnected);


                if (viewModelBillingConnected != null) {
                    // read viewModel.billingConnected.getValue()
                    viewModelBillingConnectedGetValue = viewModelBillingConnected.getValue();
                }


                // A LiveData with no value yet unboxes to false, so layoutPrice and features 3
                // and 10 show and layoutDevice stays hidden until true is posted.
                viewModelBillingConnectedGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelBillingConnectedGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBillingConnectedGetValueUnboxed) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.billingConnected.getValue() ? View.VISIBLE : View.GONE
                viewModelBillingConnectedBooleanViewVISIBLEViewGONE = ((viewModelBillingConnectedGetValueUnboxed) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.billingConnected.getValue() ? View.GONE : View.VISIBLE
                viewModelBillingConnectedBooleanViewGONEViewVISIBLE = ((viewModelBillingConnectedGetValueUnboxed) ? (View.GONE) : (View.VISIBLE));
            }
            // Reads getDateLabel under local id 4; the result feeds textFeature6.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateLabel
                    viewModelOriginalYearlyPlanField = viewModel.getDateLabel();
                }
                updateRegistration(4, viewModelOriginalYearlyPlanField);


                if (viewModelOriginalYearlyPlanField != null) {
                    // read viewModel.dateLabel.get()
                    viewModelOriginalYearlyPlanFieldGet = viewModelOriginalYearlyPlanField.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // setBackgroundTintList exists on View only from API 21, so older devices skip the
            // tint while the enabled state below is still applied.
            if(getBuildSdkInt() >= 21) {

                this.buttonCancel.setBackgroundTintList(Converters.convertColorToColorStateList(colorColorAccentButtonCancel));
                this.buttonSave.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelYearlySelectedColorColorAccentColorBgBeatMeasure));
            }
            // buttonSave is enabled only while yearlySelected is true.
            this.buttonSave.setEnabled(viewModelYearlySelectedGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // buttonCancel's enabled state follows monthlySelected, while its tint follows
            // yearlySelected.
            this.buttonCancel.setEnabled(viewModelMonthlySelectedGet);
        }
        // Only a full invalidation sets 0x40, so the listeners are set on the first pass and after
        // each invalidateAll, not on model swaps.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonCancel.setOnClickListener(mCallback1);
            this.buttonSave.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The two visibility values are opposites, so exactly one of layoutPrice and
            // layoutDevice is VISIBLE. Features 3 and 10 follow layoutPrice.
            this.layoutPrice.setVisibility(viewModelBillingConnectedBooleanViewGONEViewVISIBLE);
            this.layoutDevice.setVisibility(viewModelBillingConnectedBooleanViewVISIBLEViewGONE);
            this.textFeature3.setVisibility(viewModelBillingConnectedBooleanViewGONEViewVISIBLE);
            this.textFeature10.setVisibility(viewModelBillingConnectedBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null model or null label field passes null as the text.
            TextViewBindingAdapter.setText(this.textExpiry, viewModelPeriodLabelFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.textFeature6, viewModelOriginalYearlyPlanFieldGet);
        }
    }
    // Listeners
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 are the ones given to the ClickHandler constructors. The model is read at
        // tap time, and a null model makes the tap do nothing.
        switch(sourceId) {
            case 1: {//android.view.View.OnClickListener mCallback1
                SubscriptionViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.triggerMonthlyClick();
                }
                break;
            }
            case 2: {//android.view.View.OnClickListener mCallback2
                SubscriptionViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.triggerYearlyClick();
                }
                break;
            }
        }
    }
}
