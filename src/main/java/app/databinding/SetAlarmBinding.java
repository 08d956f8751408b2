/*
 * Declares the views of the set-alarm layout: a name EditText, text views for the time parts and
 * options, option rows and the toolbar. It also holds a SetAlarmViewModel slot whose binding logic
 * lives in a subclass that implements setViewModel. The inflate methods build the binding from
 * fragment_set_alarm, using the default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import ui.SetAlarmViewModel;

public abstract class SetAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView alarmTimeText;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final TextView ringtoneText;

  @NonNull
  public final TextView vibrateText;

  @NonNull
  public final LinearLayout rowAlarmTime;

  @NonNull
  public final LinearLayout rowRepeat;

  @NonNull
  public final LinearLayout rowRingtone;

  @NonNull
  public final LinearLayout rowVibrate;

  @NonNull
  public final LinearLayout rowSnooze;

  @NonNull
  public final LinearLayout rowLabel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView amPmText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dateText;

  /**
   * Filled through setViewModel in a subclass; getViewModel returns it, or null before that.
   */
  protected SetAlarmViewModel mViewModel;

  /**
   * Each view argument goes into the field of the same name, so callers must follow this parameter
   * order; _localFieldCount sizes the listener slots in ViewDataBinding.
   */
  protected SetAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText nameInput, TextView alarmTimeText, TextView repeatText,
      TextView ringtoneText, TextView vibrateText, LinearLayout rowAlarmTime,
      LinearLayout rowRepeat, LinearLayout rowRingtone, LinearLayout rowVibrate,
      LinearLayout rowSnooze, LinearLayout rowLabel, AppBarLayout appBar, Toolbar toolbar,
      TextView cancelText, TextView saveText, TextView hourText, TextView minuteText,
      TextView amPmText, TextView dayText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.alarmTimeText = alarmTimeText;
    this.repeatText = repeatText;
    this.ringtoneText = ringtoneText;
    this.vibrateText = vibrateText;
    this.rowAlarmTime = rowAlarmTime;
    this.rowRepeat = rowRepeat;
    this.rowRingtone = rowRingtone;
    this.rowVibrate = rowVibrate;
    this.rowSnooze = rowSnooze;
    this.rowLabel = rowLabel;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.cancelText = cancelText;
    this.saveText = saveText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.amPmText = amPmText;
    this.dayText = dayText;
    this.dateText = dateText;
  }

  /**
   * Abstract, so each concrete binding controls how a new view model is registered and bound.
   */
  public abstract void setViewModel(@Nullable SetAlarmViewModel viewModel);

  @Nullable
  public SetAlarmViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SetAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_set_alarm, attaching it to root only when attachToRoot is
    // true, and returns its binding cast to this type.
    return ViewDataBinding.<SetAlarmBinding>inflateInternal(inflater, R.layout.fragment_set_alarm, root, attachToRoot, component);
  }
}
