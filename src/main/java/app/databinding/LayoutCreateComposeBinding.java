/*
 * Holds the five text views of the create-compose layout as public final fields, so callers reach
 * them without lookups. It inflates R.layout.layout_create_compose through the data binding
 * library and binds no variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public abstract class LayoutCreateComposeBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView descriptionView;

  public final TextView dateView;

  public final TextView extraView;

  /**
   * The views arrive already located, in the order title, subtitle, description, date, extra.
   * Swapping two of these same-typed arguments still compiles but wires the wrong view.
   */
  protected LayoutCreateComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView, TextView descriptionView,
      TextView dateView, TextView extraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.dateView = dateView;
    this.extraView = extraView;
  }

  public static LayoutCreateComposeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component may be null; inflate passes it through unchanged.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutCreateComposeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding
      .<LayoutCreateComposeBinding>inflateInternal(inflater, R.layout.layout_create_compose, root, attachToRoot, component);
  }
}
