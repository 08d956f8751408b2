/*
 * Binds the registration form to a RegisterViewModel in both directions. The loading state swaps
 * the register button for the progress bar, an int observable supplies titleView's string
 * resource, an observable string fills hintView, and the email and password properties fill the
 * two inputs. Typed text flows back through two InverseBindingListener watchers into setEmail and
 * setPassword, and a button tap reaches onClick, which calls register. With no view model, reads
 * fall back to null, 0 or false and write-backs are dropped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

public class RegisterBindingImpl extends RegisterBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 13 are found by resource id; slots 0 to 6 come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.registerToolBar, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.tv_mail_not_used_hint, 9);
        sViewsWithIds.put(R.id.ll_password, 10);
        sViewsWithIds.put(R.id.ll_password_check, 11);
        sViewsWithIds.put(R.id.tv_password_hint, 12);
        sViewsWithIds.put(R.id.space_for_progress, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shown while loading, in place of the register button.
     */
    @NonNull
    private final android.widget.ProgressBar progress;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Two-way binding for the email: when passwordInput's text changes, the current text is read
     * and passed to setEmail, unless no view model is set.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel != null
            boolean viewModelEmailJavaLangObjectNull = false;
            registermodel.RegisterViewModel viewModel = mViewModel;

            viewModelEmailJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEmailJavaLangObjectNull) {

                viewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the password: confirmPasswordInput's text goes to setPassword.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // viewModel != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            registermodel.RegisterViewModel viewModel = mViewModel;

            viewModelPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordJavaLangObjectNull) {

                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;

    public RegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four listener slots: 0 loading, 1 the int read by getButtonTextRes, 2 the observable
        // email string, 3 the view model.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Space) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.registerButton.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        // The root layout and progress bar are not passed to the base constructor, so they are
        // kept as private fields here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[6];
        this.progress.setTag(null);
        this.titleView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask executeBindings tests, so this single bit rebuilds all views
            // and attaches the click listener and text watchers.
            mDirtyFlags = 0x40L;
        }
        super.requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (52 == variableId) {
            setViewModel((registermodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable registermodel.RegisterViewModel ViewModel) {
        // Moves listener slot 3 to the new view model so its property notifications reach
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every content mask, so a new view model refreshes all outputs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true from a handler makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeButtonEnabled((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((registermodel.RegisterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(androidx.databinding.ObservableInt ButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(androidx.databinding.ObservableField<java.lang.String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model is observed per property: id 0 sets 0x8, refreshing everything, while 33 and
     * 34 set 0x10 and 0x20, which appear only in the masks for the first and second text input, so
     * either change rewrites just that input.
     */
    private boolean onChangeViewModel(registermodel.RegisterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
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
        java.lang.String passwordInputEmail = null;
        int loadingViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> emailField = null;
        java.lang.String emailFieldGet = null;
        java.lang.String confirmPasswordInputPassword = null;
        androidx.databinding.ObservableInt buttonTextRes = null;
        int buttonTextResGet = 0;
        androidx.databinding.ObservableBoolean loading = null;
        boolean loadingGet = false;
        int loadingViewGONE1 = 0;

        // Snapshot and clear under the lock so a change arriving mid-pass schedules its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        registermodel.RegisterViewModel viewModel = mViewModel;
        // 0x7f spans all seven dirty bits, 0x1 to 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x49: loading (0x1), view model (0x8), invalidateAll (0x40). Example: loading
            // true makes the progress bar VISIBLE, then loadingGet is negated to false, so the
            // button is disabled and GONE; loading false gives the reverse.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.Loading
                        loading = viewModel.getLoadingState();
                    }
                    updateRegistration(0, loading);

                    if (loading != null) {
                        // read viewModel.Loading.get()
                        loadingGet = loading.get();
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    if(loadingGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.Loading.get() ? View.VISIBLE : View.GONE
                    loadingViewGONE1 = ((loadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !(viewModel.Loading.get())
                    loadingGet = !(loadingGet);

                    // read !(viewModel.Loading.get()) ? View.VISIBLE : View.GONE
                    loadingViewGONE = ((loadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Mask 0x4a; the value read here is later passed to TextView.setText(int) as a string
            // resource id.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ButtonTextRes
                        buttonTextRes = viewModel.getButtonTextRes();
                    }
                    updateRegistration(1, buttonTextRes);

                    if (buttonTextRes != null) {
                        // read viewModel.ButtonTextRes.get()
                        buttonTextResGet = buttonTextRes.get();
                    }
            }

            // Mask 0x58 includes 0x10, set only for view-model change id 33, so the email is
            // observed through the view model's own notifications rather than a listener slot.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        passwordInputEmail = viewModel.getEmail();
                    }
            }

            // Mask 0x68 works the same way for the password, via 0x20 and change id 34.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        confirmPasswordInputPassword = viewModel.getPassword();
                    }
            }

            // Mask 0x4c: the observable string shown in hintView, registered on slot 2.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.EmailField
                        emailField = viewModel.getEmailField();
                    }
                    updateRegistration(2, emailField);

                    if (emailField != null) {
                        // read viewModel.EmailField.get()
                        emailFieldGet = emailField.get();
                    }
            }
        }
        // The negated loadingGet drives the enabled state, so the button cannot be pressed while
        // loading.
        if ((dirtyFlags & 0x49L) != 0) {
            this.registerButton.setEnabled(loadingGet);
            this.registerButton.setVisibility(loadingViewGONE);
            this.progress.setVisibility(loadingViewGONE1);
        }
        // Only on invalidateAll: the click listener and the two watchers do not depend on the view
        // model, so they are attached once and then push every later text change back to it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.registerButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, passwordWatcher);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // If this changes the displayed text, the watcher fires and passes it straight back to
            // setEmail.
            TextViewBindingAdapter.setText(this.passwordInput, passwordInputEmail);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPasswordInputPassword);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // An int resource id, not a string: setText(int) looks the text up in the app's
            // resources.
            this.titleView.setText(buttonTextResGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            TextViewBindingAdapter.setText(this.hintView, emailFieldGet);
        }
    }

    /**
     * Reached through the ClickHandler on the register button; does nothing while no view model is
     * set.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        registermodel.RegisterViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.register();
        }
    }
}
