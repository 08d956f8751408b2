/*
 * Declares the category item layout's play-playlist image view and a category string variable, and
 * inflates R.layout.item_category through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  public final ImageView ivPlayPlaylist;

  /**
   * This class has no accessor for the category, so only subclasses read or write it.
   */
  protected String mCategory;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlayPlaylist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayPlaylist = ivPlayPlaylist;
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding
      .<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }
}
