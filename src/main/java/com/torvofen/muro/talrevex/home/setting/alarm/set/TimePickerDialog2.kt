/*
 * Wraps the platform TimePickerDialog in 24-hour mode and forwards the chosen hour and minute to
 * the host activity through TimeSetListener. The starting time comes from an "hour:minute" string
 * in the arguments, or from the current time when that string is null. onAttach must bind the
 * callback before the user confirms a time.
 */
package com.torvofen.muro.talrevex.home.setting.alarm.set

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerDialog2 : DialogFragment(), TimePickerDialog.OnTimeSetListener {
  private lateinit var pickerCallback: TimeSetListener

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      pickerCallback = activity as TimeSetListener
    } catch (e: ClassCastException) {
      throw ClassCastException("${activity.toString()} activity must implement AlarmTimePickerCallback")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: TimePickerDialog
    // newInstance always creates the bundle, but the stored value can still be null, which selects
    // the current-time branch.
    val alarmTime = arguments?.getString("key_time")
    if (alarmTime != null) {
      // The text must have at least two colon-separated numeric parts, for example "07:30" gives
      // hour 7 and minute 30; otherwise the indexing or toInt throws.
      val times = alarmTime.split(":")
      val hour = times[0]
      val minute = times[1]
      // The final true selects the 24-hour view.
      dialog = TimePickerDialog(activity, this, hour.toInt(), minute.toInt(), true)
    } else {
      val calendar = Calendar.getInstance()
      val hour = calendar.get(Calendar.HOUR_OF_DAY)
      val minute = calendar.get(Calendar.MINUTE)
      dialog = TimePickerDialog(activity, this, hour, minute, true)
    }
    return dialog
  }

  /**
   * Called by the platform dialog when the user confirms a time.
   */
  override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
    pickerCallback.onTimeSet2(hour, minute)
  }

  companion object {
    fun newInstance(alarmTimeText: String?): TimePickerDialog2 {
      val fragment = TimePickerDialog2()
      val args = Bundle()
      args.putString("key_time", alarmTimeText)
      fragment.arguments = args
      return fragment
    }
  }

  interface TimeSetListener {
    fun onTimeSet2(hour: Int, minute: Int)
  }
}
