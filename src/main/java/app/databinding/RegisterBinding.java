/*
 * Gives typed access to the views of register_frag and holds a RegisterViewModel variable, leaving
 * setViewModel and the binding work to a concrete subclass. The static inflate and bind methods
 * create or attach the binding through ViewDataBinding using the register_frag layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvofen.muro.talrevex.R;

import registermodel.RegisterViewModel;

/**
 * Base binding for the register_frag layout. Every view reference is final and fixed at
 * construction, so only the view model can change later.
 */
public abstract class RegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout llPassword;

  @NonNull
  public final TextInputLayout llPasswordCheck;

  @NonNull
  public final AppBarLayout registerToolBar;

  @NonNull
  public final Space spaceForProgress;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView tvMailNotUsedHint;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * Null until setViewModel stores a view model; getViewModel returns it as it is.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Views arrive in this parameter order from the subclass, and _localFieldCount sizes the base
   * class's slots for observed objects.
   */
  protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button registerButton, TextInputEditText passwordInput, TextInputEditText confirmPasswordInput,
      TextInputLayout llPassword, TextInputLayout llPasswordCheck, AppBarLayout registerToolBar,
      Space spaceForProgress, Toolbar toolBar, TextView titleView, TextView hintView,
      TextView tvMailNotUsedHint, TextView tvPasswordHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.llPassword = llPassword;
    this.llPasswordCheck = llPasswordCheck;
    this.registerToolBar = registerToolBar;
    this.spaceForProgress = spaceForProgress;
    this.toolBar = toolBar;
    this.titleView = titleView;
    this.hintView = hintView;
    this.tvMailNotUsedHint = tvMailNotUsedHint;
    this.tvPasswordHint = tvPasswordHint;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates register_frag under root; with attachToRoot false, the caller must add the view
    // itself.
    return ViewDataBinding.<RegisterBinding>inflateInternal(inflater, R.layout.register_frag, root, attachToRoot, component);
  }

  public static RegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a register_frag root, since the result is cast to RegisterBinding.
    return (RegisterBinding)bind(component, view, R.layout.register_frag);
  }
}
