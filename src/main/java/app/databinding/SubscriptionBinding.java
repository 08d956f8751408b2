/*
 * Holds the views of the subscription_frag layout as public final fields. These are the container
 * and section layouts, the cancel and save buttons, the app bar and toolbar, the price and status
 * texts, eleven numbered feature texts, a scroll view and two plain dividers. A
 * SubscriptionViewModel slot is filled through the abstract setViewModel, which is left to
 * subclasses. Both inflate methods go through ViewDataBinding.inflateInternal with that layout,
 * and the three-argument one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.subscription.SubscriptionViewModel;

public abstract class SubscriptionBinding extends ViewDataBinding {
  public final ConstraintLayout layoutContainer;

  public final Button buttonCancel;

  public final Button buttonSave;

  public final ConstraintLayout layoutPlan;

  public final ConstraintLayout layoutPrice;

  public final ConstraintLayout layoutPrivacy;

  public final ConstraintLayout layoutPlayer;

  public final ConstraintLayout layoutDevice;

  public final ConstraintLayout layoutSupport;

  public final LinearLayout layoutDetails;

  public final LinearLayout layoutActions;

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  public final TextView textPrice;

  public final TextView textPlan;

  public final TextView textTrial;

  public final TextView textStatus;

  public final TextView textRenewal;

  public final TextView textExpiry;

  /**
   * The feature texts are eleven separate fields rather than a list, so code that walks them has
   * to name each one.
   */
  public final TextView textFeature1;

  public final TextView textFeature2;

  public final TextView textFeature3;

  public final TextView textFeature4;

  public final TextView textFeature5;

  public final TextView textFeature6;

  public final TextView textFeature7;

  public final TextView textFeature8;

  public final TextView textFeature9;

  public final TextView textFeature10;

  public final TextView textFeature11;

  public final LinearLayout layoutFeatures;

  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so only View methods are available on the two dividers without a cast.
   */
  public final View dividerTop;

  public final View dividerBottom;

  /**
   * Protected with no getter declared here, so only subclasses and this package can read it; it is
   * null until assigned.
   */
  protected SubscriptionViewModel mViewModel;

  /**
   * Thirty-six views arrive by position. Many share a type such as TextView or ConstraintLayout,
   * so a caller that swaps two of them still compiles but fills the wrong fields.
   */
  protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContainer, Button buttonCancel, Button buttonSave,
      ConstraintLayout layoutPlan, ConstraintLayout layoutPrice, ConstraintLayout layoutPrivacy,
      ConstraintLayout layoutPlayer, ConstraintLayout layoutDevice, ConstraintLayout layoutSupport,
      LinearLayout layoutDetails, LinearLayout layoutActions, TextView textTitle,
      TextView textSubtitle, AppBarLayout appBar, Toolbar toolbar, TextView textPrice,
      TextView textPlan, TextView textTrial, TextView textStatus, TextView textRenewal,
      TextView textExpiry, TextView textFeature1, TextView textFeature2, TextView textFeature3,
      TextView textFeature4, TextView textFeature5, TextView textFeature6, TextView textFeature7,
      TextView textFeature8, TextView textFeature9, TextView textFeature10, TextView textFeature11,
      LinearLayout layoutFeatures, NestedScrollView scrollView, View dividerTop,
      View dividerBottom) {
    // ViewDataBinding receives the component, root and local field count before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutPlan = layoutPlan;
    this.layoutPrice = layoutPrice;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutPlayer = layoutPlayer;
    this.layoutDevice = layoutDevice;
    this.layoutSupport = layoutSupport;
    this.layoutDetails = layoutDetails;
    this.layoutActions = layoutActions;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.textPrice = textPrice;
    this.textPlan = textPlan;
    this.textTrial = textTrial;
    this.textStatus = textStatus;
    this.textRenewal = textRenewal;
    this.textExpiry = textExpiry;
    this.textFeature1 = textFeature1;
    this.textFeature2 = textFeature2;
    this.textFeature3 = textFeature3;
    this.textFeature4 = textFeature4;
    this.textFeature5 = textFeature5;
    this.textFeature6 = textFeature6;
    this.textFeature7 = textFeature7;
    this.textFeature8 = textFeature8;
    this.textFeature9 = textFeature9;
    this.textFeature10 = textFeature10;
    this.textFeature11 = textFeature11;
    this.layoutFeatures = layoutFeatures;
    this.scrollView = scrollView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Left abstract; how the model reaches the views is up to the subclass.
   */
  public abstract void setViewModel(SubscriptionViewModel viewModel);

  public static SubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.subscription_frag, root, attachToRoot, component);
  }
}
