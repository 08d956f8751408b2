/*
 * Holds the views of the fragment_google_login layout as public final fields, plus a
 * GoogleLoginViewModel slot that subclasses fill through the abstract setViewModel. Both inflate
 * methods end in ViewDataBinding.inflateInternal with that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import googlelogin.GoogleLoginViewModel;

public abstract class GoogleLoginBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ProgressBar progressBar;

  public final Space spacer;

  public final Toolbar toolbar;

  public final TextView textLogin;

  public final TextView textSubtitle;

  public final TextView textMessage;

  /**
   * Stays null until something assigns it; getViewModel returns it unchanged.
   */
  protected GoogleLoginViewModel mViewModel;

  protected GoogleLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar progressBar, Space spacer, Toolbar toolbar,
      TextView textTitle, TextView textSubtitle, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.toolbar = toolbar;
    // The textTitle argument is stored in the textLogin field.
    this.textLogin = textTitle;
    this.textSubtitle = textSubtitle;
    this.textMessage = textMessage;
  }

  /**
   * Left to the subclass, which decides how the model reaches the views.
   */
  public abstract void setViewModel(GoogleLoginViewModel viewModel);

  public GoogleLoginViewModel getViewModel() {
    return mViewModel;
  }

  public static GoogleLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoogleLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_google_login, root, attachToRoot, component);
  }
}
