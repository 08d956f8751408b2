/*
 * Holds the app bar, progress bar, toolbar and web view of the info_detail_muro_fragment layout as
 * public final fields, with no view model variable. Both inflate methods go through
 * ViewDataBinding.inflateInternal with that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

public abstract class InfoDetailMuroBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final WebView webView;

  protected InfoDetailMuroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar progressBar, Toolbar toolbar, WebView webView) {
    // The local field count goes to ViewDataBinding first; the four views are then stored as
    // passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public static InfoDetailMuroBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoDetailMuroBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.info_detail_muro_fragment, root, attachToRoot, component);
  }
}
