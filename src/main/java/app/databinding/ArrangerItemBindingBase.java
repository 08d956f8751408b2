/*
 * Holds the views of one item_arranger card and the Arranger whose data the card shows. Callers
 * get a binding from inflate or bind and pass an Arranger to setArranger, which a subclass
 * implements. getArranger returns the last Arranger set, or null before any has been set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.Arranger;

/**
 * Binding for one item_arranger card: a photo and three labels bound to an Arranger (variable 6).
 */
public abstract class ArrangerItemBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView fiverrIdText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected Arranger mArranger;

  /**
   * The caller looks up the five views in the inflated tree, and they are kept in final fields.
   */
  protected ArrangerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView photoImage, TextView fiverrIdText, TextView priceText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.photoImage = photoImage;
    this.fiverrIdText = fiverrIdText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  public abstract void setArranger(@Nullable Arranger arranger);

  @Nullable
  public Arranger getArranger() {
    return mArranger;
  }

  @NonNull
  public static ArrangerItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component, and that
    // overload inflates item_arranger.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArrangerItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArrangerItemBindingBase>inflateInternal(inflater, R.layout.item_arranger, root, attachToRoot, component);
  }

  @NonNull
  public static ArrangerItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArrangerItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the card gets no parent layout parameters
    // until it is added to a container.
    return ViewDataBinding.<ArrangerItemBindingBase>inflateInternal(inflater, R.layout.item_arranger, null, false, component);
  }

  public static ArrangerItemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrangerItemBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_arranger layout.
    return (ArrangerItemBindingBase)bind(component, view, R.layout.item_arranger);
  }
}
