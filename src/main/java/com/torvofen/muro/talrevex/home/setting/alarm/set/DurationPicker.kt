/*
 * Offers a fixed list of five repeat durations and reports the chosen one to the host activity as
 * a key string. onAttach binds the host as DurationListener, so any activity showing this dialog
 * must implement it. newInstance stores the current duration in the arguments only when it is
 * non-null.
 */
package com.torvofen.muro.talrevex.home.setting.alarm.set

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class DurationPicker : DialogFragment() {
  private lateinit var callback: DurationListener

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val listItems: Array<String> = arrayOf(
        getString(R.string.alarm_setting_duration_once),
        getString(R.string.alarm_setting_duration_10min),
        getString(R.string.alarm_setting_duration_20min),
        getString(R.string.alarm_setting_duration_30min),
        getString(R.string.alarm_setting_duration_1hour)
    )

    // The title reuses the repeat mode label.
    val alertDialog = AlertDialog.Builder(requireActivity())
        .setTitle(R.string.set_alarm_label_alarm_repeat_mode)
        .setItems(listItems) { _, i ->
          val duration: String? = when (i) {
            0 -> "once"
            1 -> "10min"
            2 -> "20min"
            3 -> "30min"
            4 -> "1hour"
            else -> null
          }
          if (duration != null) callback.onDurationSelected(duration)
        }
        .create()
    return alertDialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // The cast is rethrown with a message naming the activity.
      callback = activity as DurationListener
    } catch (e: ClassCastException) {
      throw ClassCastException("${activity.toString()} activity must implement DurationCallback")
    }
  }

  companion object {
    fun newInstance(duration: String?): DurationPicker {
      val fragment = DurationPicker()
      if (duration != null) {
        val bundle = Bundle()
        bundle.putString("duration", duration)
        fragment.arguments = bundle
      }
      return fragment
    }
  }

  interface DurationListener {
    fun onDurationSelected(duration: String)
  }
}
