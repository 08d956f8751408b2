/*
 * Abstract binding for the notification settings screen. It keeps the app bar, scroll view,
 * toolbar, three RecyclerViews and three text views, and exposes a view model slot whose setter is
 * left abstract. The inflate methods build it from R.layout.fragment_notification_setting.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import notificationsettings.NotificationSettingViewModel;

public abstract class NotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOthersConfigs;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPackageConfigs;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSongConfigs;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Backing field for getViewModel; it is null until assigned.
   */
  protected NotificationSettingViewModel viewModel;

  protected NotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollView scrollView, RecyclerView rvPrimary,
      RecyclerView rvSecondary, RecyclerView rvThird, Toolbar toolbar, TextView tvFirst,
      TextView tvSecond, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.scrollView = scrollView;
    // Lists are mapped by argument position: rvPrimary becomes rvOthersConfigs, rvSecondary
    // becomes rvPackageConfigs, and rvThird becomes rvSongConfigs. A subclass must therefore pass
    // them in that order.
    this.rvOthersConfigs = rvPrimary;
    this.rvPackageConfigs = rvSecondary;
    this.rvSongConfigs = rvThird;
    this.toolbar = toolbar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  public abstract void setViewModel(@Nullable NotificationSettingViewModel viewModel);

  @Nullable
  public NotificationSettingViewModel getViewModel() {
    // Returns the stored field as is, which may be null before any view model is set.
    return viewModel;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates fragment_notification_setting under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<NotificationSettingBinding>inflateInternal(inflater, R.layout.fragment_notification_setting, root, attachToRoot, bindingComponent);
  }
}
