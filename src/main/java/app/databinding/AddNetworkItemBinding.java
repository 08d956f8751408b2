/*
 * Gives typed access to the item_add_network row: inflate builds the row from the layout resource,
 * and bind wraps a root view that already exists. Each path returns a binding whose tvSsid field
 * is the row's label. The overloads that take no component pass DataBindingUtil's default
 * component on to the overload that does the work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

/**
 * Binding for the item_add_network row: one label and no variables.
 */
public abstract class AddNetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSsid;

  protected AddNetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSsid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSsid = tvSsid;
  }

  @NonNull
  public static AddNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddNetworkItemBinding>inflateInternal(inflater, R.layout.item_add_network, root, attachToRoot, component);
  }

  @NonNull
  public static AddNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the row is inflated detached and gets no layout parameters from a
    // parent, so the caller must add it to a container later.
    return ViewDataBinding.<AddNetworkItemBinding>inflateInternal(inflater, R.layout.item_add_network, null, false, component);
  }

  public static AddNetworkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_add_network layout.
    return (AddNetworkItemBinding)bind(component, view, R.layout.item_add_network);
  }
}
