/*
 * Abstract binding for one push notification setting row, holding a LinearLayout, a SwitchCompat,
 * a title TextView and a PushNotificationConfig field. The inflate methods build it from
 * R.layout.item_push_notification_config.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PushNotificationConfig;

public abstract class PushNotificationConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The bound config, null until assigned; it is protected, so only subclasses or code in this
   * package can set it.
   */
  protected PushNotificationConfig mConfig;

  protected PushNotificationConfigItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, SwitchCompat switchToggle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are taken by argument position: row layout, switch, then title.
    this.rootLayout = rootLayout;
    this.switchToggle = switchToggle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PushNotificationConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushNotificationConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Returns the binding typed as PushNotificationConfigItemBinding; the row is attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<PushNotificationConfigItemBinding>inflateInternal(inflater, R.layout.item_push_notification_config, root, attachToRoot, bindingComponent);
  }
}
