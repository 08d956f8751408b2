/*
 * Inflates the loading_indicator layout, or attaches to one already inflated, and returns it as
 * this binding type. Both short forms pass the default component on to the deprecated forms, which
 * do the work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

/**
 * Binding for the loading_indicator layout, which other layouts include. It declares no views and
 * no variables.
 */
public abstract class LoadingIndicatorBinding extends ViewDataBinding {

  protected LoadingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and casts the binding it creates.
    return ViewDataBinding.<LoadingIndicatorBinding>inflateInternal(inflater, R.layout.loading_indicator, root, attachToRoot, component);
  }

  public static LoadingIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created for the loading_indicator layout id, so view should be the root of
    // that layout for the cast to hold.
    return (LoadingIndicatorBinding)bind(component, view, R.layout.loading_indicator);
  }
}
