/*
 * Binds the password reset form to ResetPasswordViewModel in both directions. Each executeBindings
 * pass copies and clears the dirty flags. It reads the loading flag, code, new password and
 * confirmation only when their bits are set and writes them into the views; a full refresh also
 * attaches the submit click listener and the text watchers. Edits in the three text fields flow
 * back through InverseBindingListeners to the view model's setters, and a click on submit calls
 * submit(). onFieldChange turns property changes of the view model and its loading flag into dirty
 * bits and a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import password.ResetPasswordViewModel;

public class ResetPasswordBinding2 extends ResetPasswordBinding implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This table fills slots 6 to 10. Slots 0 to 5 hold the root and the bound views, as the
        // constructor's casts show, which makes eleven slots in all.
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.resetPasswordToolBar, 6);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.tool_bar, 7);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_validation_code, 8);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_password_new, 9);
        sViewsWithIds.put(com.torvofen.muro.talrevex.R.id.ll_password_double_check, 10);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 51 is the only variable id handled here; any other id returns false.
        if (51 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ResetPasswordViewModel ViewModel) {
        // Registering in slot 1 routes the view model's property changes to onChangeViewModel. Bit
        // 0x2 is in every read mask, so the next pass refreshes loading, code, password and
        // confirmation together.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    private final LinearLayout rootLayout;
    /**
     * Built once in the constructor and attached to the submit button only on a full refresh.
     */
    private final View.OnClickListener resetClickListener;

    public ResetPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the loading flag and 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that marked the bound views; setRootTag then tags the root with this
        // binding.
        this.submitButton.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // ClickHandler calls back onClick on this binding. The id 1 is passed along, but onClick
        // does not read it.
        resetClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit. Every read mask contains it, and on its own it gates
            // attaching the click listener and the text watchers, so those are set only after a
            // full invalidation.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Case 0 receives the loading ObservableBoolean that executeBindings registered.
            return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModel((ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ResetPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field ids map to bits as the masks in executeBindings show: 0 (whole object) to 0x2, 50 to
     * 0x4 (code), 24 to 0x8 (confirmation) and 14 to 0x10 (password). Any other id returns false
     * and triggers no rebind.
     */
    private boolean onChangeViewModel(ResetPasswordViewModel ResetPassword, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 50 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 24 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 14 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing inside the lock keeps any bit set during the pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelCode = null;
        int viewModelDescriptionVisibility = 0;
        java.lang.String viewModelConfirmPassword = null;
        ResetPasswordViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 means a full refresh, a new view model or a changed loading flag.
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel.loading
                    viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                    // Re-registering keeps the listener on the current loading object after the
                    // view model is replaced.
                    updateRegistration(0, viewModelLoading);

                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
                if((dirtyFlags & 0x23L) != 0) {
                    // Example: loading becomes true, onFieldChange(0) sets 0x1, and 0x1 & 0x23 is
                    // nonzero, so descriptionText turns VISIBLE; false makes it GONE.
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelDescriptionVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }

            // 0x26 means a full refresh, a new view model or a change notified with field id 50.
            if ((dirtyFlags & 0x26L) != 0) {

                    // read viewModel.code
                    viewModelCode = viewModel != null ? viewModel.getValidationCode() : null;
            }

            // 0x32 means a full refresh, a new view model or a change notified with field id 14.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.password
                    viewModelPassword = viewModel != null ? viewModel.getNewPassword() : null;
            }

            // 0x2a means a full refresh, a new view model or a change notified with field id 24.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel != null ? viewModel.getConfirmPassword() : null;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.submitButton.setOnClickListener(resetClickListener);
            // Each watcher calls its matching inverse listener after the text changes, which is
            // how edits reach the view model.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputChangedListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: a change notified with field id 14 sets 0x10. 0x10 & 0x32 is nonzero but
            // 0x10 & 0x2a and 0x10 & 0x26 are zero, so only passwordInput is rewritten.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmPassword);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCode);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.descriptionText.setVisibility(viewModelDescriptionVisibility);
        }
    }

    // pushes text edited in passwordInput back to the view model
    private androidx.databinding.InverseBindingListener passwordInputChangedListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edited text is dropped.
            if (viewModelJavaLangObjectNull) {
                    viewModel.setNewPassword(callbackArg_0);
            }
        }
    };
    // pushes text edited in confirmInput back to the view model
    private androidx.databinding.InverseBindingListener confirmInputChangedListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmInput);
            boolean viewModelJavaLangObjectNull = false;
            ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edited confirmation is dropped.
            if (viewModelJavaLangObjectNull) {
                    viewModel.setConfirmPassword(callbackArg_0);
            }
        }
    };
    // pushes text edited in codeInput back to the view model
    private androidx.databinding.InverseBindingListener codeInputChangedListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            boolean viewModelJavaLangObjectNull = false;
            ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edited code is dropped.
            if (viewModelJavaLangObjectNull) {
                    viewModel.setValidationCode(callbackArg_0);
            }
        }
    };

    // click on the submit button
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        ResetPasswordViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Neither argument is read, and with no view model bound the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.submit();
        }
    }

    // pending rebind bits; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
