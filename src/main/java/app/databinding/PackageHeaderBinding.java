package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;

import com.torvofen.muro.talrevex.R;

/**
 * Holds the single header TextView of R.layout.item_package_header. It has no view model variable.
 */
public abstract class PackageHeaderBinding extends ViewDataBinding {
  public final TextView textHeader;

  protected PackageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHeader = textHeader;
  }

  public static PackageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with g_2.d() as the component.
    return inflate(inflater, root, attachToRoot, g_2.d());
  }

  @Deprecated
  public static PackageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return I(inflater, R.layout.item_package_header, root, attachToRoot, component);
  }
}
