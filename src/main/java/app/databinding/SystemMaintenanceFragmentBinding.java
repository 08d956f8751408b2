/*
 * Abstract binding for the system maintenance screen that holds a progress bar, WebView, app bar
 * and toolbar. It builds itself from R.layout.system_maintenance_frag and declares no view model.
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

public abstract class SystemMaintenanceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  protected SystemMaintenanceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webView, AppBarLayout appBar,
      Toolbar toolbar) {
    // super records the binding component, the root view and the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned by argument position: progress bar, web view, app bar, then toolbar.
    this.progressBar = progressBar;
    this.webView = webView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SystemMaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemMaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout with root and attachToRoot as given and returns the
    // typed binding.
    return ViewDataBinding.<SystemMaintenanceFragmentBinding>inflateInternal(inflater, R.layout.system_maintenance_frag, root, attachToRoot, bindingComponent);
  }
}
