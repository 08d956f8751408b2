/*
 * Exposes the views of R.layout.fragement_no_auth_reset_password as final fields: the submit
 * button, the text inputs with their layouts, the app bar, the toolbar and the description text.
 * inflate passes the layout to ViewDataBinding.inflateInternal and casts the result. The library
 * therefore picks the concrete subclass, and callers reach it through this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvofen.muro.talrevex.R;

import password.ResetPasswordViewModel;

/**
 * Abstract base for the reset password screen. It has three input and layout pairs. viewModel is
 * set by subclasses and read through getViewModel.
 */
public abstract class ResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText confirmInput;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected ResetPasswordViewModel viewModel;

    /**
     * Arguments are stored in declaration order. _localFieldCount goes to the base class and sets
     * how many observables the subclass can register.
     */
    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, TextInputEditText passwordInput, TextInputEditText confirmInput
        , TextInputEditText codeInput, TextInputLayout passwordLayout, TextInputLayout confirmLayout
        , TextInputLayout codeLayout, AppBarLayout appBar, Toolbar toolbar, TextView descriptionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.codeInput = codeInput;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.codeLayout = codeLayout;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
    }
    /**
     * The subclass is left to store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and the overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whatever binding the library creates for this layout is cast here; a binding of another
        // type would throw ClassCastException.
        return (ResetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragement_no_auth_reset_password, root, attachToRoot, component);
    }
}
