/*
 * Binds the active-code screen's ActiveCodeViewModel to its views. Each observable the view model
 * exposes is registered under a local id from 0 to 5, and a change sets a matching bit in
 * mDirtyFlags. executeBindings later updates only the views whose bits are set. The code field is
 * two-way: executeBindings writes the view model's code into it, and edits flow back through
 * codeandroidTextAttrChanged to onActiveCodeChanged. Until setViewModel runs, every bound value
 * falls back to false, null or GONE, and clicks and typed text are ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.activecode.ActiveCodeViewModel;
import app.callback.ClickHandler;

/**
 * Covers the unchecked cast to ObservableField<String> in onFieldChange case 4.
 */
@SuppressWarnings("unchecked")
public class ActiveCodeBinding extends ActiveCodeFragBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activeCodeToolBar, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.tv_active_code_hint, 9);
        sViewsWithIds.put(R.id.ll_active_code, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener activateClickListener;
    @Nullable
    private final android.view.View.OnClickListener resendClickListener;
    // pushes the text typed into the code field back into the view model
    private androidx.databinding.InverseBindingListener codeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(nameField);
            ActiveCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the typed text is dropped and not kept for a later
            // setViewModel.
            if (viewModelJavaLangObjectNull) {




                viewModel.onActiveCodeChanged(((java.lang.String) (text)));
            }
        }
    };

    public ActiveCodeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover 0 to 10: slot 0 is the root ConstraintLayout, 1 to 6 are views with
        // binding expressions, and 7 to 10 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActiveCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching the registration ids 0 to 5 used
        // by updateRegistration and onFieldChange. The casts pass slots in the superclass
        // constructor's parameter order, not in slot order.
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is cleared once mapBindings has placed the view in its slot.
        this.saveButton.setTag(null);
        this.nameField.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.tvErrorTerms.setTag(null);
        this.tvErrorUserName.setTag(null);
        this.tvResentCode.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Ids 1 and 2 are the callbackId values handled in onClick; changing one means changing
        // the matching case there.
        activateClickListener = new ClickHandler(this, 1);
        resendClickListener = new ClickHandler(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
        // pass, which attaches the listeners and reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every mask in executeBindings contains it (0xa1,
                // 0xa2, 0xa4, 0xa8, 0xb0, 0xe0 and the listener block), so this one bit redraws
                // everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x80 right after construction, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is this layout's view-model variable id, and setViewModel passes the same id to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the value was not
        // taken.
        if (52 == variableId) {
            setViewModel((ActiveCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActiveCodeViewModel viewModel) {
        // Registering under local id 5 makes the binding observe the view model itself, and its
        // notifications arrive in onFieldChange case 5. Passing null drops the previous
        // registration.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 reruns every view-model block in executeBindings, because each mask except the
            // listener one contains it; for example, 0xa1 = 0x80 | 0x20 | 0x1.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is canResend, 1 is getCodeValid,
        // 2 is getActiveFailed, 3 is getIsLoading, 4 is getMail and 5 is the view model. Returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanResend((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelToolbarVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((ActiveCodeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanResend(androidx.databinding.ObservableBoolean ViewModelCanResend, int fieldId) {
        // Only fieldId 0 marks this slot dirty; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitState(androidx.databinding.ObservableBoolean ViewModelSubmitState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarVisibility(androidx.databinding.ObservableBoolean ViewModelToolbarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ActiveCodeViewModel ViewModel, int fieldId) {
        // A fieldId 0 change sets 0x20 and refreshes everything. Id 2 sets only 0x40, which
        // appears in no mask but 0xe0, so only the code field's text is read again through
        // getActiveCode.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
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
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelActiveCode = null;
        boolean viewModelSubmitStateGet = false;
        boolean viewModelCanResendGet = false;
        androidx.databinding.ObservableBoolean viewModelCanResend = null;
        androidx.databinding.ObservableBoolean viewModelSubmitState = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableBoolean viewModelToolbarVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelToolbarVisibilityGet = false;
        java.lang.String viewModelErrorTextGet = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelToolbarVisibilityViewVISIBLEViewGONE = 0;
        ActiveCodeViewModel viewModel = mViewModel;
        java.lang.String viewModelCanResendGetViewResourcesGetStringRString1 = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Example: with canResend true, tvResentCode is enabled and shows
            // active_code_btn_not_receive_code. With false, or with no view model, it is disabled
            // and shows active_code_btn_resent_code.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canResend
                        viewModelCanResend = viewModel.getCanResend();
                    }
                    // This runs even when viewModelCanResend is null, which replaces any listener
                    // on the old observable, so a view model that has been swapped out stops
                    // driving this slot.
                    updateRegistration(0, viewModelCanResend);


                    if (viewModelCanResend != null) {
                        // read viewModel.canResend.get()
                        viewModelCanResendGet = viewModelCanResend.get();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelCanResendGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.canResend.get() ? @string/active_code_btn_not_receive_code : @string/active_code_btn_resent_code
                    viewModelCanResendGetViewResourcesGetStringRString1 = tvResentCode.getResources().getString((viewModelCanResendGet) ? (R.string.active_code_btn_not_receive_code) : (R.string.active_code_btn_resent_code));
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeCode
                        viewModelActiveCode = viewModel.getActiveCode();
                    }
            }
            // The submit slot reads getCodeValid, and its boolean later enables saveButton; the
            // value is false when the view model or the observable is null.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitState
                        viewModelSubmitState = viewModel.getCodeValid();
                    }
                    updateRegistration(1, viewModelSubmitState);


                    if (viewModelSubmitState != null) {
                        // read viewModel.submitState.get()
                        viewModelSubmitStateGet = viewModelSubmitState.get();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    // The slot-2 observable comes from getActiveFailed and sets tvErrorTerms'
                    // visibility: true gives VISIBLE, while false or null gives GONE.
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getActiveFailed();
                    }
                    updateRegistration(2, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                if((dirtyFlags & 0xa4L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    // The slot-3 observable comes from getIsLoading and sets progressBar's
                    // visibility by the same true-to-VISIBLE rule.
                    if (viewModel != null) {
                        // read viewModel.toolbarVisibility
                        viewModelToolbarVisibility = viewModel.getIsLoading();
                    }
                    updateRegistration(3, viewModelToolbarVisibility);


                    if (viewModelToolbarVisibility != null) {
                        // read viewModel.toolbarVisibility.get()
                        viewModelToolbarVisibilityGet = viewModelToolbarVisibility.get();
                    }
                if((dirtyFlags & 0xa8L) != 0) {
                    if(viewModelToolbarVisibilityGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.toolbarVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelToolbarVisibilityViewVISIBLEViewGONE = ((viewModelToolbarVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    // The slot-4 observable is the String field from getMail, and its value
                    // becomes tvErrorUserName's text; the text is null when the view model or
                    // field is absent.
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorText = viewModel.getMail();
                    }
                    updateRegistration(4, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorTextGet = viewModelErrorText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.saveButton.setEnabled(viewModelSubmitStateGet);
        }
        // Only the full-rebind bit attaches the click listeners and the text watcher, so they are
        // installed once per invalidateAll and not on every value change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.saveButton.setOnClickListener(activateClickListener);
            // The before, on and after hooks are null; only the inverse listener is attached, so
            // every edit reaches codeandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, codeandroidTextAttrChanged);
            this.tvResentCode.setOnClickListener(resendClickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // This also runs on 0x40, so a property-2 notification from the view model rewrites
            // the field's text without touching the other views.
            TextViewBindingAdapter.setText(this.nameField, viewModelActiveCode);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.progressBar.setVisibility(viewModelToolbarVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.tvErrorTerms.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            TextViewBindingAdapter.setText(this.tvErrorUserName, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tvResentCode.setEnabled(viewModelCanResendGet);
            TextViewBindingAdapter.setText(this.tvResentCode, viewModelCanResendGetViewResourcesGetStringRString1);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Callback ids other than 1 and 2 match no case and do nothing.
        switch(callbackId) {
            case 1: {
                // mViewModel is read at click time, so a click before setViewModel, or after it
                // was set to null, does nothing.
                ActiveCodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onActivate();
                }
                break;
            }
            case 2: {
                ActiveCodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNotReceiveActiveCode();
                }
                break;
            }
        }
    }

    /**
     * Every bit is set at declaration; the constructor's invalidateAll narrows this to 0x80 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
