/*
 * Abstract data binding for the fragment_connect_muro layout. The static inflate methods inflate
 * that layout through ViewDataBinding.inflateInternal and cast the result to this type, so the
 * object returned is a concrete subclass that implements setConnectViewModel. getConnectViewModel
 * reads back mConnectViewModel. Besides plain views and the toolbar, it holds four nested
 * bindings, one of them a ConnectListBinding that takes the same ConnectMuroViewModel type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

public abstract class ConnectMuroBinding extends ViewDataBinding {
  @NonNull
  public final Button connectButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConnectSettingBinding emptyStateLayout;

  @NonNull
  public final ConnectSettingBinding2 headerLayout;

  @NonNull
  public final ConnectListBinding listLayout;

  @NonNull
  public final SettingConnectBinding footerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionText;

  /**
   * Left for subclasses to assign; getConnectViewModel returns it as is, so it is null until then.
   */
  protected ConnectMuroViewModel mConnectViewModel;

  protected ConnectMuroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connectButton, AppBarLayout appBar, ConnectSettingBinding emptyStateLayout,
      ConnectSettingBinding2 headerLayout, ConnectListBinding listLayout,
      SettingConnectBinding footerLayout, Toolbar toolbar, TextView titleText,
      TextView descriptionText, TextView statusText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.appBar = appBar;
    this.emptyStateLayout = emptyStateLayout;
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  public abstract void setConnectViewModel(@Nullable ConnectMuroViewModel connectViewModel);

  @Nullable
  public ConnectMuroViewModel getConnectViewModel() {
    return mConnectViewModel;
  }

  @NonNull
  public static ConnectMuroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null until one has been set
    // app-wide, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectMuroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout inflates to a ConnectMuroBinding; when attachToRoot is
    // true the inflated view is added to the given parent.
    return (ConnectMuroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connect_muro, root, attachToRoot, component);
  }
}
