/*
 * Shows the seven weekdays as a multi-choice list, starting on Sunday, and sends the checked days
 * to the host activity as three-letter lowercase keys. Index order is shared by dayNames,
 * markChecked and weekDayKey, with Sunday at 0 and Saturday at 6, so all three must change
 * together. Days passed to newInstance are marked in checkedDays before the dialog is built. Each
 * toggle then updates that array, and only the OK button reports the result.
 */
package com.torvofen.muro.talrevex.home.setting.alarm.set

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class WeekDaysPicker : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {
  /**
   * Lazy, so the arguments are read on first use; with no arguments it starts as an empty list.
   */
  private val selectedDays: ArrayList<String> by lazy {
    arguments?.getStringArrayList("week_day_list") ?: arrayListOf()
  }
  private val dayNames: Array<String> by lazy {
    arrayOf(
        getString(R.string.alarm_setting_repeat_every_sun),
        getString(R.string.alarm_setting_repeat_every_mon),
        getString(R.string.alarm_setting_repeat_every_tue),
        getString(R.string.alarm_setting_repeat_every_wed),
        getString(R.string.alarm_setting_repeat_every_thu),
        getString(R.string.alarm_setting_repeat_every_fri),
        getString(R.string.alarm_setting_repeat_every_sat)
    )
  }
  /**
   * The same array is handed to setMultiChoiceItems for the initial checks and is updated by
   * onClick, so it always mirrors the dialog's state.
   */
  private val checkedDays = BooleanArray(7) { false }
  private lateinit var callback: WeekDaysListener

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Must run before the builder reads checkedDays. Unknown keys are skipped, and duplicates just
    // set the same flag again.
    markChecked(selectedDays)

    val alertDialog = AlertDialog.Builder(requireActivity())
        .setTitle(R.string.set_alarm_label_alarm_week_days)
        .setMultiChoiceItems(dayNames, checkedDays, this)
        .setPositiveButton(R.string.common_ok) { _, _ ->
          callback.onWeekDaysSelected(selectedWeekDays())
        }
        .create()
    return alertDialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      callback = activity as WeekDaysListener
    } catch (e: ClassCastException) {
      throw ClassCastException("${activity.toString()} activity must implement WeekDayCallback")
    }
  }

  override fun onClick(dialogInterface: DialogInterface?, index: Int, checked: Boolean) {
    checkedDays[index] = checked
  }

  private fun selectedWeekDays(): List<String> {
    // Days come out in Sunday-first order, whatever the order of the input: checks at 1 and 3 give
    // ["mon", "wed"].
    return checkedDays.asSequence().mapIndexedNotNull { index, checked ->
      weekDayKey(index, checked)
    }.toList()
  }

  private fun weekDayKey(index: Int, checked: Boolean): String? {
    val key = if (!checked) {
      null
    } else {
      when (index) {
        0 -> "sun"
        1 -> "mon"
        2 -> "tue"
        3 -> "wed"
        4 -> "thu"
        5 -> "fri"
        6 -> "sat"
        else -> null
      }
    }
    return key
  }

  private fun markChecked(weekDays: List<String>) {
    weekDays.forEach {
      val index: Int? = when (it) {
        "sun" -> 0
        "mon" -> 1
        "tue" -> 2
        "wed" -> 3
        "thu" -> 4
        "fri" -> 5
        "sat" -> 6
        else -> null
      }
      if (index != null) {
        checkedDays[index] = true
      }
    }
  }

  companion object {
    fun newInstance(weekDays: List<String>?): WeekDaysPicker {
      val fragment = WeekDaysPicker()
      if (weekDays != null) {
        val bundle = Bundle()
        // The list is copied into an ArrayList because the bundle stores only that type.
        bundle.putStringArrayList("week_day_list", ArrayList(weekDays))
        fragment.arguments = bundle
      }
      return fragment
    }
  }

  interface WeekDaysListener {
    fun onWeekDaysSelected(days: List<String>)
  }
}
