/*
 * Abstract data binding for the login_frag layout. It holds the inflated views of the login form
 * and the LoginViewModel that a subclass stores through setViewModel. Both inflate helpers build
 * an instance with ViewDataBinding.inflateInternal and that layout id, then cast the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginViewModel;

public abstract class LoginFragBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final Button loginButton;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    /**
     * Only subclasses can assign this, through setViewModel. getViewModel returns it as it is, so
     * it is null until a subclass sets it.
     */
    protected LoginViewModel mViewModel;

    public final TextView errorText;

    public final TextView linkText;

    public final ProgressBar progressBar;

    public final Space spacer;

    public final Toolbar toolbar;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations. Each one is stored in
     * its same-named field after the superclass constructor has recorded the root view and the
     * local field count.
     */
    protected LoginFragBinding(Object bindingComponent, View root, int localFieldCount,
            Button loginButton, TextInputEditText emailInput, TextInputLayout emailLayout,
            AppBarLayout appBarLayout, ProgressBar progressBar, Space spacer, Toolbar toolbar,
            TextView titleText, TextView subtitleText, TextView errorText, TextView linkText) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.appBarLayout = appBarLayout;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.linkText = linkText;
    }
    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default binding component from DataBindingUtil, so callers need no component of
     * their own, and delegates to the four-argument overload.
     */
    public static LoginFragBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal returns a plain ViewDataBinding. The cast requires that the binding
        // created for login_frag extends LoginFragBinding.
        return (LoginFragBinding) ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.login_frag, root, attachToRoot, component);
    }
}
