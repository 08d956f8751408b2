/*
 * Declares the views of the change-password layout and its ChangePasswordViewModel variable,
 * leaving the binding logic to a subclass through setViewModel. The protected constructor takes
 * each view already located by the caller and keeps it in a public final field, so screen code
 * reaches views without lookups. The static inflate overloads inflate
 * R.layout.change_password_frag and return the binding. The three-argument form uses the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account2.ChangePasswordViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvofen.muro.talrevex.R;

public abstract class ChangePasswordFragBinding extends ViewDataBinding {
  public final TextInputEditText passwordInput;

  public final TextInputEditText confirmPasswordInput;

  public final TextInputEditText oldPasswordInput;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout confirmPasswordLayout;

  public final TextInputLayout oldPasswordLayout;

  public final AppBarLayout appBarLayout;

  public final Toolbar toolbar;

  public final TextView errorView;

  public final TextView titleView;

  /**
   * getViewModel returns this as is. It is null until a subclass's setViewModel stores a value.
   */
  protected ChangePasswordViewModel mViewModel;

  protected ChangePasswordFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText passwordInput, TextInputEditText confirmPasswordInput,
      TextInputEditText oldPasswordInput, TextInputLayout passwordLayout,
      TextInputLayout confirmPasswordLayout, TextInputLayout oldPasswordLayout,
      AppBarLayout appBarLayout, Toolbar toolbar, TextView errorView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.passwordLayout = passwordLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.errorView = errorView;
    this.titleView = titleView;
  }

  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ChangePasswordViewModel viewModel);

  public static ChangePasswordFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This may be null when no default component was registered; it is passed on unchanged.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @Deprecated
  public static ChangePasswordFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding object the library creates for
    // it, typed as this class. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding
      .<ChangePasswordFragBinding>inflateInternal(inflater, R.layout.change_password_frag, root, attachToRoot, component);
  }
}
