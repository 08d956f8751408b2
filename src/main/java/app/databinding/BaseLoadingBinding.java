/*
 * Wraps the my_muro_box_v2_frag layout, which exposes no named views, so the binding carries only
 * a TalreVexViewModel variable. inflate builds the layout and bind wraps an existing root. The
 * model is handed in through setViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import app.talrevex.viewmodel.TalreVexViewModel;

/**
 * Base binding for the my_muro_box_v2_frag layout: a root that includes loading_indicator. It
 * exposes no views, only the view model variable.
 */
public abstract class BaseLoadingBinding extends ViewDataBinding {

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected TalreVexViewModel viewModel;

  /**
   * There are no view fields, so only the component, the root and the count of observed fields go
   * to the base class.
   */
  protected BaseLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TalreVexViewModel viewModel);

  @Nullable
  public TalreVexViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseLoadingBinding>inflateInternal(inflater, R.layout.my_muro_box_v2_frag, root, attachToRoot, component);
  }

  public static BaseLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of my_muro_box_v2_frag.
    return (BaseLoadingBinding)bind(component, view, R.layout.my_muro_box_v2_frag);
  }
}
