/*
 * Keeps the change password form and a ChangePasswordViewModel in step. setViewModel and property
 * notifications from the model set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots those bits, reads only the model values whose bits are set, and writes them into the
 * inputs and the error line. Text typed into any of the three inputs flows back through an
 * InverseBindingListener to the matching setter on the model. Two observable slots are watched:
 * the model itself and its errorMessage ObservableInt, which is registered again on each read so
 * that a replaced instance is still followed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account2.ChangePasswordViewModel;

/**
 * Binds the change password form. The three inputs sync both ways with the view model and the
 * error line shows the string resource held in errorMessage. Dirty bits: 0x1 errorMessage, 0x2
 * view model, 0x4 confirmPassword, 0x8 newPassword, 0x10 oldPassword, 0x20 full rebind.
 */
public class ChangePasswordBinding extends ChangePasswordFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 4 hold the root and the tagged views, slots 5 to 10 the views found by id.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.changePasswordToolBar, 5);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 6);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tv_change_password_title, 7);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_password_old, 8);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_password_new, 9);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_password_double_check, 10);
    }
    /**
     * The root LinearLayout from slot 0 of bindings; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // pushes text edited in oldPasswordInput back to the view model
    private androidx.databinding.InverseBindingListener oldPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. When no view model is set, the edit is dropped,
            // not queued.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(oldPasswordInput);
            ChangePasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setOldPassword(callbackArg_0);
            }
        }
    };
    // pushes text edited in passwordInput back to the view model
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            ChangePasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNewPassword(callbackArg_0);
            }
        }
    };
    // pushes text edited in confirmPasswordInput back to the view model
    private androidx.databinding.InverseBindingListener confirmPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            ChangePasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setConfirmPassword(callbackArg_0);
            }
        }
    };

    public ChangePasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 11 slots, one per indexed view, and the private
        // constructor hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for errorMessage, 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views now that each view is held in
        // a field; setRootTag then ties root to this binding.
        this.confirmPasswordInput.setTag(null);
        this.errorView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit. Every mask in executeBindings
        // includes that bit, so all values are read and the text watchers are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 on its own already selects every section
                // of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows the variable was not applied.
        if (52 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
        // Moves slot 1 to the new model so that onChangeViewModel hears its property changes and
        // the old model is no longer observed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in all four read masks, so the next pass reads errorMessage and all
            // three passwords again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change needs a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((ChangePasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableInt ViewModelErrorMessage, int fieldId) {
        // ObservableInt reports its changes with field id 0, and bit 0x1 redoes only the error
        // line.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChangePasswordViewModel ViewModel, int fieldId) {
        // 14 confirmPassword, 24 newPassword, 27 oldPassword: the ids the view model notifies.
        if (fieldId == 0) {
            // Id 0 means the whole model changed, so bit 0x2 reloads every value.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids do not affect this layout and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConfirmPassword = null;
        java.lang.String viewModelNewPassword = null;
        java.lang.String viewModelOldPassword = null;
        androidx.databinding.ObservableInt viewModelErrorMessage = null;
        int viewModelErrorMessageGet = 0;
        // Read once into a local so that every value in this pass comes from the same model, even
        // if setViewModel runs meanwhile.
        ChangePasswordViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, and each read below runs only when its own bit, 0x2 or 0x20 is
        // set. For example, when onChangeViewModel sets only 0x8, only 0x2a matches, so only
        // newPassword is read and written to passwordInput.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    // With no model, errorMessage stays null and the integer stays 0.
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    // Runs even with a null model, so slot 0 stops watching the old ObservableInt
                    // when the model is removed.
                    updateRegistration(0, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPassword
                        viewModelOldPassword = viewModel.getOldPassword();
                    }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // values echoed back by the inverse listeners do not loop.
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPassword);
        }
        // Only the full-rebind bit attaches the watchers, so they are set on a full rebind rather
        // than on every change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, oldPasswordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // errorMessage holds a string resource id; 0 clears the text, and with no view model yet the text is left as is.
            if (viewModelErrorMessageGet != 0) {
                this.errorView.setText(viewModelErrorMessageGet);
            } else if (viewModelErrorMessage != null) {
                this.errorView.setText("");
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelOldPassword);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelNewPassword);
        }
    }

    // pending rebind bits; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
