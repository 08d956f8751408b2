/*
 * Abstract binding for the item_measure_bar layout that exposes a single TextView, measureText,
 * and has no view model. A subclass supplies the view to the protected constructor, and both
 * inflate overloads create it from R.layout.item_measure_bar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.torvofen.muro.talrevex.R;

public abstract class ItemMeasureBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView measureText;

  protected ItemMeasureBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView measureText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.measureText = measureText;
  }

  @NonNull
  public static ItemMeasureBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMeasureBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while item_measure_bar maps to a subclass of this type.
    return (ItemMeasureBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_measure_bar, root, attachToRoot, component);
  }
}
