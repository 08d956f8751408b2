/*
 * Wraps the item_package_header layout and exposes its single header TextView; both inflate forms
 * go through inflateInternal, and the short one supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.torvofen.muro.talrevex.R;

public abstract class PackageHeaderBinding extends ViewDataBinding {
  public final TextView textHeader;

  protected PackageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHeader) {
    // Passes the local field count on to ViewDataBinding before storing the view.
    super(_bindingComponent, _root, _localFieldCount);
    this.textHeader = textHeader;
  }

  public static PackageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.item_package_header, root, attachToRoot, component);
  }
}
