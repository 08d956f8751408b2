/*
 * Shows three play modes, each with a title and a description, in a custom list layout, and sends
 * the tapped mode's value to the host activity. onAttach binds the host as PlayModeListener, so
 * the activity must implement it. The list, adapter and click handler are built in onCreateDialog
 * and placed into an AlertDialog as its content view. newInstance stores the current mode in the
 * arguments only when it is non-null.
 */
package com.torvofen.muro.talrevex.home.setting.alarm.set

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R
import ui.PlayModeAdapter
import ui.PlayModeItem

class PlayModePicker : DialogFragment() {
  private lateinit var callback: PlayModeListener

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val modeList: List<PlayModeItem> = listOf(
        PlayModeItem(
            getString(R.string.alarm_setting_play_mode_sequence),
            getString(R.string.alarm_setting_play_mode_sequence_desc),
            "sequence"
        ),
        PlayModeItem(
            getString(R.string.alarm_setting_play_mode_shuffle),
            getString(R.string.alarm_setting_play_mode_shuffle_desc),
            "shuffle"
        ),
        PlayModeItem(
            getString(R.string.alarm_setting_play_mode_random_one),
            getString(R.string.alarm_setting_play_mode_random_one_desc),
            "random_one"
        )
    )

    val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_alarm_playing_mode, null)
    // The !! throws if the dialog layout has no view with id lvModes.
    val listView = contentView.findViewById<ListView>(R.id.lvModes)!!
    listView.adapter = PlayModeAdapter(requireContext(), modeList)
    // The position i indexes modeList directly, so the adapter must keep the same order: tapping
    // the second row reports "shuffle".
    listView.setOnItemClickListener { _, _, i, _ ->
      val playMode = modeList[i]
      callback.onPlayModeSelected(playMode.value)
      // A list set through setView does not close the dialog on its own, so it is dismissed
      // explicitly after reporting.
      dismiss()
    }

    // Uses a custom list dialog style rather than the default theme.
    val alertDialog = AlertDialog.Builder(requireActivity(), R.style.StyleTalreVexListDialog)
        .setTitle(R.string.set_alarm_label_alarm_play_mode)
        .setView(contentView)
        .create()

    return alertDialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      callback = activity as PlayModeListener
    } catch (e: ClassCastException) {
      throw ClassCastException("${activity.toString()} must implement PlayModeCallback")
    }
  }

  companion object {
    fun newInstance(playMode: String?): PlayModePicker {
      val fragment = PlayModePicker()
      if (playMode != null) {
        val bundle = Bundle()
        bundle.putString("playMode", playMode)
        fragment.arguments = bundle
      }
      return fragment
    }
  }

  interface PlayModeListener {
    fun onPlayModeSelected(playMode: String)
  }
}
