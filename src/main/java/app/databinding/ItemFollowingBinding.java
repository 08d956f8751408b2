/*
 * Abstract data binding for one item_following row, holding its avatar image, its name text and
 * the Following item in mFollowing. The inflate overloads create the row through
 * ViewDataBinding.inflateInternal with that layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.Following;

public abstract class ItemFollowingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Holds the row's Following item; this class neither sets nor reads it, so assignment is left to
   * subclasses.
   */
  protected Following mFollowing;

  protected ItemFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @NonNull
  public static ItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires item_following to produce an ItemFollowingBinding; any other binding class
    // there would throw ClassCastException.
    return (ItemFollowingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_following, root, attachToRoot, component);
  }
}
