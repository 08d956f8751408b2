/*
 * Declares the abstract binding for setting_v2_frag and holds twenty-nine views: nine cards with
 * nine matching icons, seven labels, and a scroll view, an app bar, a divider and a toolbar. The
 * constructor only stores each view in its final field. A SettingV2ViewModel is the bindable
 * variable, which a subclass applies through setViewModel and getViewModel hands back. The inflate
 * overloads create instances, the three-argument one filling in the default DataBindingComponent
 * before both reach inflateInternal.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.muro.SettingV2ViewModel;

/**
 * Data binding for Setting V2 Fragment.
 */
public abstract class SettingV2FragBinding extends ViewDataBinding {
  // ========== Card Views ==========
  @NonNull
  public final CardView cardAccount;

  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final CardView cardPrivacy;

  @NonNull
  public final CardView cardStorage;

  @NonNull
  public final CardView cardSound;

  @NonNull
  public final CardView cardDevice;

  @NonNull
  public final CardView cardAbout;

  @NonNull
  public final CardView cardLogout;

  @NonNull
  public final CardView cardHelp;

  // ========== Icon ImageViews ==========
  @NonNull
  public final ImageView iconAccount;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final ImageView iconPrivacy;

  @NonNull
  public final ImageView iconStorage;

  @NonNull
  public final ImageView iconSound;

  @NonNull
  public final ImageView iconDevice;

  @NonNull
  public final ImageView iconAbout;

  @NonNull
  public final ImageView iconLogout;

  @NonNull
  public final ImageView iconHelp;

  // ========== Layout Components ==========
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as a plain View, so any kind of view in the layout fits, but only View methods are
   * available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  // ========== Label TextViews ==========
  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final TextView labelNotification;

  @NonNull
  public final TextView labelPrivacy;

  @NonNull
  public final TextView labelStorage;

  @NonNull
  public final TextView labelSound;

  @NonNull
  public final TextView labelDevice;

  /**
   * Labels exist for seven cards; cardLogout and cardHelp have icons but no label field.
   */
  @NonNull
  public final TextView labelAbout;

  // ========== ViewModel ==========
  @Bindable
  protected SettingV2ViewModel viewModel;

  /**
   * Parameter order is the only thing separating views of the same type (nine cards, nine icons,
   * seven labels), so a subclass must pass them exactly in this order.
   */
  protected SettingV2FragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardAccount,
      CardView cardNotification,
      CardView cardPrivacy,
      CardView cardStorage,
      CardView cardSound,
      CardView cardDevice,
      CardView cardAbout,
      CardView cardLogout,
      CardView cardHelp,
      ImageView iconAccount,
      ImageView iconNotification,
      ImageView iconPrivacy,
      ImageView iconStorage,
      ImageView iconSound,
      ImageView iconDevice,
      ImageView iconAbout,
      ImageView iconLogout,
      ImageView iconHelp,
      NestedScrollView scrollView,
      AppBarLayout appBar,
      View divider,
      Toolbar toolbar,
      TextView labelAccount,
      TextView labelNotification,
      TextView labelPrivacy,
      TextView labelStorage,
      TextView labelSound,
      TextView labelDevice,
      TextView labelAbout) {
    // localFieldCount comes from the subclass and sizes the listener slots kept by
    // ViewDataBinding; nothing here registers an observable.
    super(_bindingComponent, _root, _localFieldCount);
    // Cards
    this.cardAccount = cardAccount;
    this.cardNotification = cardNotification;
    this.cardPrivacy = cardPrivacy;
    this.cardStorage = cardStorage;
    this.cardSound = cardSound;
    this.cardDevice = cardDevice;
    this.cardAbout = cardAbout;
    this.cardLogout = cardLogout;
    this.cardHelp = cardHelp;
    // Icons
    this.iconAccount = iconAccount;
    this.iconNotification = iconNotification;
    this.iconPrivacy = iconPrivacy;
    this.iconStorage = iconStorage;
    this.iconSound = iconSound;
    this.iconDevice = iconDevice;
    this.iconAbout = iconAbout;
    this.iconLogout = iconLogout;
    this.iconHelp = iconHelp;
    // Layout
    this.scrollView = scrollView;
    this.appBar = appBar;
    this.divider = divider;
    this.toolbar = toolbar;
    // Labels
    this.labelAccount = labelAccount;
    this.labelNotification = labelNotification;
    this.labelPrivacy = labelPrivacy;
    this.labelStorage = labelStorage;
    this.labelSound = labelSound;
    this.labelDevice = labelDevice;
    this.labelAbout = labelAbout;
  }

  /**
   * Get ViewModel
   */
  public SettingV2ViewModel getViewModel() {
    // Returns null until the protected field is assigned; this class never assigns it itself.
    return viewModel;
  }

  /**
   * Set ViewModel
   */
  public abstract void setViewModel(@Nullable SettingV2ViewModel viewModel);

  @NonNull
  public static SettingV2FragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default DataBindingUtil component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingV2FragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates setting_v2_frag and returns its binding as this type, passing
    // attachToRoot through unchanged.
    return ViewDataBinding.<SettingV2FragBinding>inflateInternal(inflater, R.layout.setting_v2_frag, root, attachToRoot, component);
  }
}
