/*
 * Binds one follower list item, an avatar image and a name label, together with the Follower being
 * shown. The class offers only inflate helpers and no setter or getter for follower, so writing
 * that protected field is left to a subclass or code in this package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.Follower;

@SuppressWarnings("unchecked")
public abstract class FollowerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameLabel;

  @Bindable
  protected Follower follower;

  protected FollowerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameLabel = nameLabel;
  }

  @NonNull
  public static FollowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so both overloads produce the same binding for
    // item_follower.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_follower. The class-level unchecked suppression covers the inferred cast of
    // this result.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_follower, root, attachToRoot, component);
  }
}
