/*
 * Exposes the progress bar, toolbar, web view and app bar of the support_muro_fragment layout, and
 * creates the binding for it. SupportMuroFragmentBindingImpl finds these views by id and hands
 * them to the constructor here. inflate builds a new view tree from the layout, while bind
 * attaches to a tree that is already inflated. Both go through ViewDataBinding with the same
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

/**
 * Binding for support_muro_fragment. It declares no bindable variable, so it only exposes the four
 * views below.
 */
public abstract class SupportMuroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The views arrive in the order progress bar, toolbar, web view, app bar.
   * SupportMuroFragmentBindingImpl takes them from slots 3, 2, 4 and 1 of its lookup array.
   */
  protected SupportMuroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, Toolbar toolbar, WebView webView, AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
    this.appBar = appBar;
  }

  @NonNull
  public static SupportMuroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportMuroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false the view
    // is returned unattached.
    return ViewDataBinding.<SupportMuroFragmentBinding>inflateInternal(inflater, R.layout.support_muro_fragment, root, attachToRoot, component);
  }

  public static SupportMuroFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportMuroFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is this binding only when view is the root of support_muro_fragment; the Impl
    // constructor tags that root with setRootTag.
    return (SupportMuroFragmentBinding)bind(component, view, R.layout.support_muro_fragment);
  }
}
