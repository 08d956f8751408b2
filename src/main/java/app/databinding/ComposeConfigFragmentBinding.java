/*
 * Exposes each view of the compose_config_frag layout that a fragment reaches by name, together
 * with the ComposeConfigViewModel bound to it. The views run from the app bar and toolbar down to
 * text inputs, two switches, six section containers and a column of labels. A caller inflates the
 * layout through inflate, which returns a concrete subclass already holding these views. That
 * subclass supplies setViewModel and is the only writer of mViewModel, which getViewModel returns.
 * The view fields are final and assigned once in the constructor, so the set of views is fixed for
 * the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.compose.ComposeConfigViewModel;

/**
 * The suppression covers the inferred cast of the inflateInternal result in the inflate helpers.
 */
@SuppressWarnings("unchecked")
public abstract class ComposeConfigFragmentBinding extends ViewDataBinding {
  /**
   * The NonNull annotation promises callers a real view, so a subclass must pass a non-null view
   * for every constructor parameter.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText subtitleInput;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout settingsHeader;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final LinearLayout sectionFive;

  @NonNull
  public final LinearLayout sectionSix;

  @NonNull
  public final Switch publicSwitch;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView websiteLabel;

  @NonNull
  public final TextView genreLabel;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final EditText confirmInput;

  @Bindable
  protected ComposeConfigViewModel mViewModel;

  /**
   * Parameters arrive in the same order the fields are declared and are copied one-to-one. A
   * subclass that reorders its arguments would still compile but attach the wrong view to a field
   * of the same type, for example swapping two of the TextView labels.
   */
  protected ComposeConfigFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, EditText titleInput, EditText subtitleInput, ImageButton backButton,
      ImageButton optionsButton, ImageView avatar, LinearLayout settingsHeader, Button actionButton,
      LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
      LinearLayout sectionFour, LinearLayout sectionFive, LinearLayout sectionSix,
      Switch publicSwitch, Switch notifySwitch, Toolbar toolbar, TextView nameLabel,
      TextView emailLabel, TextView bioLabel, TextView locationLabel, TextView websiteLabel,
      TextView genreLabel, TextView countLabel, TextView statusLabel, TextView errorLabel,
      TextView hintLabel, TextView footerLabel, EditText confirmInput) {
    // Java requires this call first. It records the root view and reserves _localFieldCount
    // observer slots before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleInput = titleInput;
    this.subtitleInput = subtitleInput;
    this.backButton = backButton;
    this.optionsButton = optionsButton;
    this.avatar = avatar;
    this.settingsHeader = settingsHeader;
    this.actionButton = actionButton;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.publicSwitch = publicSwitch;
    this.notifySwitch = notifySwitch;
    this.toolbar = toolbar;
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.bioLabel = bioLabel;
    this.locationLabel = locationLabel;
    this.websiteLabel = websiteLabel;
    this.genreLabel = genreLabel;
    this.countLabel = countLabel;
    this.statusLabel = statusLabel;
    this.errorLabel = errorLabel;
    this.hintLabel = hintLabel;
    this.footerLabel = footerLabel;
    this.confirmInput = confirmInput;
  }

  /**
   * Abstract, so the concrete subclass decides how the model is stored and observed. The
   * annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable ComposeConfigViewModel viewModel);

  @Nullable
  public ComposeConfigViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null before any model is set.
    return mViewModel;
  }

  @NonNull
  public static ComposeConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, unlike the deprecated overload below, which takes one
    // from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComposeConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates compose_config_frag with LayoutInflater rules: when root is null the attachToRoot
    // flag has no effect and the views stay unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.compose_config_frag, root, attachToRoot, component);
  }
}
