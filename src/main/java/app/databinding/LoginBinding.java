/*
 * Binds the login layout to a LoginViewModel. The view model and three of its observables sit in
 * numbered registration slots, and each change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads the bits and writes only the views whose group is dirty.
 * setViewModel, invalidateAll and the onChange handlers only mark bits; all view writes happen in
 * executeBindings. Input flows the other way: text typed into emailInput goes through
 * nameChangeListener to the view model. Clicks on loginButton and subtitleText reach onClick
 * through ClickHandler instances and call login or requestPasswordReset.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.callback.ClickHandler;
import app.login.LoginViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginBinding extends LoginFragBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; each value is the view's index in the array
     * that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginToolBar, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.tv_mail_used_hint, 9);
        sViewsWithIds.put(R.id.ll_password, 10);
        sViewsWithIds.put(R.id.space_for_progress, 11);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mOnClickListener1;
    private final android.view.View.OnClickListener mOnClickListener2;

    // writes text typed into the input back to the view model
    private InverseBindingListener nameChangeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // The current text is read as a String and passed to setPassword; with no view model
            // the typed text is dropped and stays only in the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            LoginViewModel androidDatabindingTryNullObjGetViewModel = mViewModel;
            if ((androidDatabindingTryNullObjGetViewModel) != (null)) {
                androidDatabindingTryNullObjGetViewModel.setPassword(callbackArg_0);
            }
        }
    };


    // one bit per observed value that still has to be applied to the views
    private long mDirtyFlags = -1L;
    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the total number of views collected: the root at index 0, six views found by their
        // layout tags at 1 to 6, and the five ids in sViewsWithIds at 7 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves observable slots 0 to 3, the cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.Space) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the view tags that mapBindings used to find these views.
        this.loginButton.setTag(null);
        this.emailInput.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Each ClickHandler gets this binding and a callback id; onClick switches on that id,
        // sending 1 to login and 2 to requestPasswordReset.
        mOnClickListener2 = new ClickHandler(this, 2);
        mOnClickListener1 = new ClickHandler(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 lies in every mask that executeBindings tests,
                // so all groups are recomputed and the listeners reattached, and the other bits
                // would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable and
        // leaves the binding unchanged.
        if (52 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // Registers the new view model in slot 3 in place of the previous one, so later
        // notifications from it reach onFieldChange case 3.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x29, 0x2a, 0x38 and 0x2c masks, so a new view model makes
            // executeBindings reread the loading, login-failed, password and email values and move
            // slots 0 to 2 onto the new view model's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits: slot 0 holds getLoading() and sets 0x1, slot 1 sets 0x2, slot 2 holds getEmail()
        // and sets 0x4, and slot 3 holds the view model and sets 0x8. View model property 33 sets
        // 0x10, and a full invalidation sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            // Slot 1 is filled with getLoginFailed() in executeBindings, whatever the handler is
            // called.
            case 1 :
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAccountName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginEnabled(androidx.databinding.ObservableBoolean LoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountName(androidx.databinding.ObservableField<java.lang.String> AccountName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 is a whole-object change and dirties every group through 0x8. fieldId 33 sets only
     * 0x10, which only the 0x38 mask contains, so only the password text in emailInput is
     * refreshed. Any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;
        java.lang.String viewModelAccountNameGet = null;
        java.lang.String viewModelPassword = null;
        int titleTextVisibility = 0;
        boolean loginButtonEnabled = false;
        int progressBarVisibility = 0;
        int hiddenWhileLoadingVisibility = 0;

        // 0x3f is the union of the six bits; when none of them is dirty, every value keeps its
        // default and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {
                    ObservableBoolean viewModelLoading = null;
                    boolean viewModelLoadingGet = false;
                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    // With a null view model, null is registered in slot 0, which releases any
                    // observable registered there before, and loading reads as false.
                    updateRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(viewModelLoadingGet) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // while loading the button and the link give way to the progress bar
                    loginButtonEnabled = !viewModelLoadingGet;
                    // Example: loading true gives an enabled value of false, a hidden button and
                    // subtitle, and a VISIBLE progress bar; loading false gives the reverse.
                    hiddenWhileLoadingVisibility = ((viewModelLoadingGet) ? (View.GONE) : (View.VISIBLE));
                    progressBarVisibility = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    ObservableBoolean viewModelTitleVisible = null;
                    boolean viewModelTitleVisibleGet = false;
                    if (viewModel != null) {
                        viewModelTitleVisible = viewModel.getLoginFailed();
                    }
                    updateRegistration(1, viewModelTitleVisible);

                    if (viewModelTitleVisible != null) {
                        viewModelTitleVisibleGet = viewModelTitleVisible.get();
                    }
                    if((dirtyFlags & 0x2aL) != 0) {
                        if(viewModelTitleVisibleGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // titleText is shown only while getLoginFailed() holds true; a null view model
                    // or a null observable hides it.
                    titleTextVisibility = ((viewModelTitleVisibleGet) ? (View.VISIBLE) : (View.GONE));
                }
                // getPassword() is read as a plain value and is not registered, so it is reread
                // only when 0x10, 0x8 or 0x20 is dirty.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    ObservableField<java.lang.String> viewModelAccountName = null;
                    if (viewModel != null) {
                        viewModelAccountName = viewModel.getEmail();
                    }
                    // Slot 2 tracks getEmail(), and its value, which may be null, is written to
                    // errorText further down.
                    updateRegistration(2, viewModelAccountName);

                    if (viewModelAccountName != null) {
                        viewModelAccountNameGet = viewModelAccountName.get();
                    }
                }
        }
        // Only a full invalidation reattaches the listeners. Setting a new view model does not
        // need to, because the listeners read this.mViewModel at event time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.loginButton.setOnClickListener(mOnClickListener1);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, nameChangeListener);
            this.subtitleText.setOnClickListener(mOnClickListener2);
        }
        // A single loading value drives all four views, so they always switch together.
        if ((dirtyFlags & 0x29L) != 0) {

            this.loginButton.setEnabled(loginButtonEnabled);
            this.loginButton.setVisibility(hiddenWhileLoadingVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.subtitleText.setVisibility(hiddenWhileLoadingVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the content is unchanged,
            // so writing back text the user has just typed does not reset the cursor.
            TextViewBindingAdapter.setText(this.emailInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.errorText, viewModelAccountNameGet);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // The view model is read when the click happens, so a click that arrives while none is set
        // does nothing.
        switch(callbackId) {
            case 1: {
                // viewModel
                LoginViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.login();
                }
                break;
            }
            case 2: {
                // viewModel
                LoginViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.requestPasswordReset();
                }
                break;
            }
        }
    }
}
