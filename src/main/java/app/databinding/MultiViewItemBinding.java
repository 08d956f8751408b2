/*
 * Base binding for the item_multi_view layout with no view fields of its own. It holds a title
 * string and a set of selected NotePitch items for a subclass to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

import java.util.HashSet;

import app.adapter.NotePitch;

public abstract class MultiViewItemBinding extends ViewDataBinding {
  protected String title;

  protected HashSet<NotePitch> selectedItems;

  protected MultiViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; the concrete binding decides how a new title reaches the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored title, or null until one is set.
    return title;
  }

  @NonNull
  public static MultiViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the runtime's binding for item_multi_view to this type.
    return ViewDataBinding.<MultiViewItemBinding>inflateInternal(inflater, R.layout.item_multi_view, root, attachToRoot, component);
  }
}
