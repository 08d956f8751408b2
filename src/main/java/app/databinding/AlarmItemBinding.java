/*
 * Abstract view holder for the alarm list row: it keeps final references to one switch and five
 * text views passed in by a subclass constructor. Its static inflate methods build the binding
 * from R.layout.item_alarm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;

public abstract class AlarmItemBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchEnabled;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvVibrate;

  /**
   * Bound alarm item, null until assigned; it is protected, so only subclasses or code in this
   * package can set it.
   */
  protected TalreVexAlarm mAlarm;

  protected AlarmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchEnabled, TextView tvTime, TextView tvDays, TextView tvLabel,
      TextView tvDescription, TextView tvVibrate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchEnabled = switchEnabled;
    this.tvTime = tvTime;
    this.tvDays = tvDays;
    this.tvLabel = tvLabel;
    this.tvDescription = tvDescription;
    this.tvVibrate = tvVibrate;
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates item_alarm and returns the typed binding; the row is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<AlarmItemBinding>inflateInternal(inflater, R.layout.item_alarm, root, attachToRoot, bindingComponent);
  }
}
