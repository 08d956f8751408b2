/*
 * Abstract data binding for the fragment_select_offline_package layout, holding its icon, app bar,
 * toolbar and title views and an OfflinePackageViewModel slot. Callers get an instance from
 * inflate, which inflates that layout through ViewDataBinding.inflateInternal and casts the
 * result. They then pass the model to setOfflinePackageViewModel, which the concrete subclass
 * implements, and getOfflinePackageViewModel reads the stored field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.offline.OfflinePackageViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

public abstract class FragmentSelectOfflinePackageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Read back by getOfflinePackageViewModel; it is null until a subclass assigns it.
   */
  protected OfflinePackageViewModel mOfflinePackageViewModel;

  protected FragmentSelectOfflinePackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, AppBarLayout appBar, Toolbar toolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setOfflinePackageViewModel(
      @Nullable OfflinePackageViewModel offlinePackageViewModel);

  @Nullable
  public OfflinePackageViewModel getOfflinePackageViewModel() {
    return mOfflinePackageViewModel;
  }

  @NonNull
  public static FragmentSelectOfflinePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component so both overloads end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectOfflinePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case nothing is attached and no parent layout params apply to the
    // inflated view.
    return (FragmentSelectOfflinePackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_offline_package,
        root, attachToRoot, component);
  }
}
