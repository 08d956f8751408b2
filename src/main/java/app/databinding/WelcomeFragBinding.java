/*
 * Declares the abstract binding for the welcome_frag layout. It holds final references to its text
 * views, images, input field, frame, constraint Group and three rows, plus one bound
 * WelcomeViewModel in a protected field. A concrete subclass implements setViewModel, and no
 * getter for the model is declared. The static inflate methods build the binding from
 * welcome_frag; the shorter one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.intro.welcome.WelcomeViewModel;

public abstract class WelcomeFragBinding extends ViewDataBinding {
  public final TextView welcomeTitle;

  public final ImageView logoImage;

  public final EditText inputField;

  public final FrameLayout contentFrame;

  /**
   * A constraintlayout Group is not a container; it applies properties such as visibility to the
   * views it references.
   */
  public final Group searchGroup;

  public final LinearLayout buttonRow;

  public final LinearLayout footerRow;

  public final LinearLayout headerRow;

  public final TextView subtitleText;

  public final TextView actionText;

  public final TextView hintText;

  public final ImageView iconImage;

  protected WelcomeViewModel viewModel;

  protected WelcomeFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView welcomeTitle, ImageView logoImage, EditText inputField, FrameLayout contentFrame,
      Group searchGroup, LinearLayout buttonRow, LinearLayout footerRow, LinearLayout headerRow,
      TextView subtitleText, TextView actionText, TextView hintText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeTitle = welcomeTitle;
    this.logoImage = logoImage;
    this.inputField = inputField;
    this.contentFrame = contentFrame;
    this.searchGroup = searchGroup;
    this.buttonRow = buttonRow;
    this.footerRow = footerRow;
    this.headerRow = headerRow;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.hintText = hintText;
    this.iconImage = iconImage;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and observed.
   */
  public abstract void setViewModel(WelcomeViewModel viewModel);

  public static WelcomeFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.welcome_frag, root,
            attachToRoot, component);
  }
}
