/*
 * Abstract binding for the policy screen. It keeps a button, app bar, toolbar and WebView, stores
 * a PolicyViewModel, and inflates from R.layout.policy_frag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import app.policy.PolicyViewModel;

public abstract class PolicyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Read by getViewModel; it stays null until assigned.
   */
  protected PolicyViewModel mViewModel;

  protected PolicyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, AppBarLayout appBar, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored by argument position, so callers must pass button, app bar, toolbar and web
    // view in that order.
    this.button = button;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable PolicyViewModel viewModel);

  public PolicyViewModel getViewModel() {
    // May return null when no view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates policy_frag into root when attachToRoot is true; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<PolicyFragmentBinding>inflateInternal(inflater, R.layout.policy_frag, root, attachToRoot, bindingComponent);
  }
}
