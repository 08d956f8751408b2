/*
 * Binds the welcome screen's views to a WelcomeViewModel and embeds a LoadingIndicatorBinding for
 * the included loading layout. setViewModel and the callbacks for the view model's loading flag
 * and step only set dirty bits. executeBindings takes those bits, fetches and registers the
 * affected observables again, and updates icon visibility, step visibility, input text and click
 * wiring. Text typed into inputField flows back through welcomeCallbackBinding into setEmail,
 * while the five click listeners return through onClick to the view model's actions. Invalidation,
 * pending checks and execution are each passed on to the included loading binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WelcomeBinding extends WelcomeFragBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots, the same count given to mapBindings below; slot 9, the FrameLayout passed to
        // the superclass, includes the loading_indicator layout, whose binding is stored at index
        // 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(9, 
            new String[] {"loading_indicator"},
            new int[] {10},
            new int[] {R.layout.loading_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.ll_guest_account, 12);
        sViewsWithIds.put(R.id.ll_terms_policy, 13);
        sViewsWithIds.put(R.id.agree_term, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LoadingIndicatorBinding loadingIndicator;
    @NonNull
    private final TextView tvAgreeTerm;
    // listeners
    private final View.OnClickListener onClickListener5;
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener4;
    // writes the text of the input field back into the view model
    private InverseBindingListener welcomeCallbackBinding = new InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches to inputField on each text
        // change; it copies the field's current text into the view model, and the text is dropped
        // while no view model is set.
        @Override
        public void onChange() {
            java.lang.String welcomeCallbackBindingGetRoot = TextViewBindingAdapter.getTextString(inputField);
            WelcomeViewModel viewModel = WelcomeBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(welcomeCallbackBindingGetRoot);
            }
        }
    };

    // dirty flag
    private long dirtyFlags = -1;
    public WelcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WelcomeBinding(DataBindingComponent bindingComponent, View root
        ,Object[] bindings
        ) {
        // 3 observable slots: 0 is the loading flag, 1 the step field and 2 the view model itself,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[14]
            , (ImageView) bindings[6]
            , (EditText) bindings[5]
            , (FrameLayout) bindings[9]
            , (Group) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
        );
        this.logoImage.setTag(null);
        this.inputField.setTag(null);
        this.contentFrame.setTag(null);
        this.searchGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAgreeTerm = (TextView) bindings[7];
        this.tvAgreeTerm.setTag(null);
        // Index 10 holds the included layout's binding rather than a view; setContainedBinding
        // makes it a child, so its rebind requests go through this binding.
        this.loadingIndicator = (LoadingIndicatorBinding) bindings[10];
        setContainedBinding(this.loadingIndicator);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.hintText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener5 = new app.callback.ClickHandler(this, 5);
        this.onClickListener3 = new app.callback.ClickHandler(this, 3);
        this.onClickListener2 = new app.callback.ClickHandler(this, 2);
        this.onClickListener1 = new app.callback.ClickHandler(this, 1);
        this.onClickListener4 = new app.callback.ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so it forces a full pass; the
                // included binding is invalidated along with it.
                dirtyFlags = 0x10L;
        }
        loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it too.
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the variable id that setViewModel also passes to notifyPropertyChanged; any other
        // id returns false.
        if (52 == variableId) {
            setViewModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WelcomeViewModel ViewModel) {
        // Slot 2 watches the view model, so its property notifications come back through
        // onChangePresenter.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeState((androidx.databinding.ObservableField<WelcomeViewModel.Companion.Step>) object, fieldId);
            case 2 :
                return onChangePresenter((WelcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginFlag(ObservableBoolean LoginFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableField<WelcomeViewModel.Companion.Step> ObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(WelcomeViewModel Presenter, int fieldId) {
        // fieldId 0 (all properties changed) marks the whole view model dirty. Id 20 sets only
        // 0x8, which just the input-text mask 0x1c includes, so only the text is refreshed. Other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WelcomeViewModel Presenter = this.viewModel;
        int iconVisibility = 0;
        androidx.databinding.ObservableField<WelcomeViewModel.Companion.Step> ObservableState;
        java.lang.String PresenterEmail;
        // Bits: 0x1 is the loading flag, 0x2 the step field, 0x4 the view model, 0x8 view-model
        // property 20 and 0x10 a full invalidation. Each output has its own mask: 0x15 icon
        // visibility, 0x16 step visibility, 0x1c input text and 0x14 the input's view model. For
        // example, a loading change sets 0x1, so only the 0x15 branch fetches the flag and updates
        // the icon.
        if ((dirtyFlags & 0x1fL) != 0) {
            long loginFlagDirty = dirtyFlags & 0x15L;
            if (loginFlagDirty != 0) {
                ObservableBoolean LoginFlag;
                if (Presenter != null) {
                    LoginFlag = Presenter.getLoading();
                } else {
                    LoginFlag = null;
                }
                // Registering slot 0 lets later loading changes reach onChangeLoginFlag; with a
                // null view model, null is registered and no flag is watched.
                updateRegistration(0, LoginFlag);
                boolean SafeUnboxLoginFlag;
                // A missing flag counts as not loading.
                if (LoginFlag != null) {
                    SafeUnboxLoginFlag = LoginFlag.get();
                } else {
                    SafeUnboxLoginFlag = false;
                }
                if (loginFlagDirty != 0) {
                    // Records which branch was taken, in the local copy only: 64 for loading and
                    // 32 for not loading.
                    dirtyFlags |= SafeUnboxLoginFlag ? 64L : 32L;
                }
                // Otherwise iconVisibility stays 0, which is View.VISIBLE, so the icon shows
                // whenever loading is false or no flag exists.
                if (SafeUnboxLoginFlag) {
                    // View.GONE
                    iconVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (Presenter != null) {
                    ObservableState = Presenter.getStep();
                } else {
                    ObservableState = null;
                }
                updateRegistration(1, ObservableState);
                if (ObservableState != null) {
                    // The step adapters below receive the ObservableField itself rather than this
                    // value.
                    WelcomeViewModel.Companion.Step State = ObservableState.get();
                }
            } else {
                // This null is never read, because the step setters use the same 0x16 mask.
                ObservableState = null;
            }
            // The email is read only when the input text must be refreshed; a null view model
            // yields null text.
            PresenterEmail = (dirtyFlags & 0x1cL) != 0 && Presenter != null ? Presenter.getEmail() : null;
        } else {
            ObservableState = null;
            PresenterEmail = null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Click wiring: logoImage uses id 3, tvAgreeTerm id 4, subtitleText id 5, actionText
            // id 1 and hintText id 2. The text watcher is attached once here, and every text
            // change then calls welcomeCallbackBinding.
            this.logoImage.setOnClickListener(onClickListener3);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, welcomeCallbackBinding);
            this.tvAgreeTerm.setOnClickListener(onClickListener4);
            this.subtitleText.setOnClickListener(onClickListener5);
            BindingAdapters.setClickListener(this.actionText, onClickListener1);
            BindingAdapters.setClickListener(this.hintText, onClickListener2);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setInputViewModel(this.inputField, Presenter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The androidx setText leaves the field untouched when its text already matches, so
            // text just pushed into the view model by welcomeCallbackBinding does not reset the
            // field.
            TextViewBindingAdapter.setText(this.inputField, PresenterEmail);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.setStepVisibility(this.contentFrame, ObservableState);
            BindingAdapters.setStepVisibility(this.searchGroup, ObservableState);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Uses the same 0x15 mask as the block that computed iconVisibility, so the default 0
            // is never applied without that computation.
            this.iconImage.setVisibility(iconVisibility);
        }
        // Runs the included loading binding's pending bindings in the same pass.
        executeBindingsOn(loadingIndicator);
    }

    @Override
    public final void onClick(int id, View view) {
        // Each case reads the current view model at click time and does nothing while it is null.
        switch(id) {
                case 1: {

                        WelcomeViewModel viewModel = WelcomeBinding.this.viewModel;
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Id 1 comes from actionText.
                        viewModel.requestFbLogin();
                    }
                    break;
                }
                case 2: {

                        WelcomeViewModel viewModel = WelcomeBinding.this.viewModel;
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Id 2 comes from hintText.
                        viewModel.requestGoogleLogin();
                    }
                    break;
                }
                case 3: {

                        WelcomeViewModel viewModel = WelcomeBinding.this.viewModel;
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Id 3 comes from logoImage.
                        viewModel.submitEmail();
                    }
                    break;
                }
                case 4: {

                        WelcomeViewModel viewModel = WelcomeBinding.this.viewModel;
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Id 4 comes from tvAgreeTerm.
                        viewModel.fetchGuestAccount();
                    }
                    break;
                }
                case 5: {

                        WelcomeViewModel viewModel = WelcomeBinding.this.viewModel;
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Id 5 comes from subtitleText.
                        viewModel.requestGuestLogin();
                    }
                    break;
                }
        }
    }
}
