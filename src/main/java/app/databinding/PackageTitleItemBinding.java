/*
 * Exposes the icon and title views of item_package_title and the PackageSimple variable, with
 * factories that inflate or bind that layout. Concrete bindings implement setPackage. getPackage
 * returns mPackage unchanged, so it is null until something sets it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;

/**
 * Binding for one item_package_title row: a lock icon and the package title, bound to a
 * PackageSimple (variable 32).
 */
public abstract class PackageTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected PackageSimple mPackage;

  protected PackageTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setPackage(@Nullable PackageSimple mbPackage);

  @Nullable
  public PackageSimple getPackage() {
    return mPackage;
  }

  @NonNull
  public static PackageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets its layout params apply to the row even when attachToRoot is false.
    return ViewDataBinding.<PackageTitleItemBinding>inflateInternal(inflater, R.layout.item_package_title, root, attachToRoot, component);
  }

  @NonNull
  public static PackageTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into LayoutParams. A parent that later adds the view without params applies its own
    // defaults.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with an explicit component; the null root and the false attach
    // flag are fixed here.
    return ViewDataBinding.<PackageTitleItemBinding>inflateInternal(inflater, R.layout.item_package_title, null, false, component);
  }

  public static PackageTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PackageTitleItemBinding)bind(component, view, R.layout.item_package_title);
  }
}
