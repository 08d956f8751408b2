/*
 * Hosts the alarm editing screen inside SetAlarmActivity: it takes the activity's
 * SetAlarmViewModel, binds it to the layout and turns the view model's one-off events into
 * navigation. Each picker event opens a dialog fragment on the activity's fragment manager. Those
 * dialogs report their choice to the host activity through their listener interfaces, not to this
 * fragment. Package selection instead starts a separate activity for a result, and the returned
 * package is pushed into the view model in onActivityResult. The toolbar's done item asks the view
 * model to save.
 */
package com.torvofen.muro.talrevex.home.setting.alarm.set

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.SetAlarmBinding
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import messagedialog.MessageDialogFragment
import ui.SetAlarmViewModel

class AlarmEditorFragment : Fragment() {
  private lateinit var viewModel: SetAlarmViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
    // called, so the done item would not appear or work.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_set_alarm, menu)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The hard cast throws ClassCastException if this fragment is ever placed in another activity,
    // because the view model can only be obtained from SetAlarmActivity.
    val bestViewModel = (activity as SetAlarmActivity).obtainViewModel()
    bestViewModel.loggedOutEvent.observe(this) { openHomeDefault() }
    // The !! throws if an error event is posted with a null message.
    bestViewModel.errorEvent.observe(this) { openSystemMaintenance(it!!) }
    // onActivityResult and onOptionsItemSelected read this lateinit field, so they rely on
    // onCreateView having run first.
    viewModel = bestViewModel

    bestViewModel.timePickerEvent.observe(this) { showTimePicker(it) }
    bestViewModel.weekDaysPickerEvent.observe(this) { showWeekDaysPicker(it) }
    bestViewModel.packagePickerEvent.observe(this) { selectPackage() }
    bestViewModel.durationPickerEvent.observe(this) { showDurationPicker(it) }
    bestViewModel.playModePickerEvent.observe(this) { showPlayModePicker(it) }
    bestViewModel.closeEvent.observe(this) { showDeleteDialog() }

    val binding = SetAlarmBinding.inflate(inflater, container, false)
    // Gives the layout's binding expressions direct access to the view model.
    binding.viewModel = bestViewModel

    val baseActivity = activity as? SetAlarmActivity
    if (baseActivity != null) {
      // Making the toolbar the action bar is what lets the inflated menu and the up arrow appear
      // on it.
      baseActivity.setSupportActionBar(binding.toolbar)
    }
    (activity as? SetAlarmActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    return binding.root
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 2461 matches the request code used in selectPackage, and any other result is ignored. A
    // missing extra passes null to both the view model and packageText.
    if (resultCode == Activity.RESULT_OK && requestCode == 2461) {
      val selectedPackage = data?.getParcelableExtra<PackageSimple>("selected_package")
      Log.w("SetAlarmFragment", "packageSimple = $selectedPackage")
      viewModel.setSelectedPackage(selectedPackage)
      viewModel.packageText.set(selectedPackage?.packageName)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Only the done item is handled here; every other item, including home or up, falls through to
    // the default handling.
    val handled = when (item.itemId) {
      R.id.set_alarm_done -> {
        viewModel.save()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
    return handled
  }

  private fun showDeleteDialog() {
    // If the fragment is detached, activity is null and no dialog is shown; each picker below
    // follows the same pattern with its own tag.
    activity?.supportFragmentManager?.let {
      MessageDialogFragment.newInstance(
          R.string.alarm_setting_label_delete,
          R.string.alarm_setting_label_delete_dialog_hint,
          R.string.common_delete
      )
          .show(
              it,
              "remove alarm check"
          )
    }
  }

  private fun showDurationPicker(durationText: String?) {
    activity?.supportFragmentManager?.let {
      DurationPicker.newInstance(durationText)
          .show(
              it,
              " select_duration"
          )
    }
  }

  private fun showPlayModePicker(playModeText: String?) {
    activity?.supportFragmentManager?.let {
      PlayModePicker.newInstance(playModeText)
          .show(
              it,
              " select_play_mode"
          )
    }
  }

  private fun openSystemMaintenance(errorMessage: String) {
    val context = context ?: return
    val intent = SystemMaintenanceActivity.newIntent(context, errorMessage)
    // SystemMaintenanceActivity.newIntent may return null, in which case nothing is started.
    if (intent != null) {
      startActivity(intent)
    }
  }

  private fun showTimePicker(sTime: String?) {
    activity?.supportFragmentManager?.let {
      TimePickerDialog2.newInstance(sTime)
          .show(
              it,
              "time_picker"
          )
    }
  }

  private fun showWeekDaysPicker(weekDays: List<String>) {
    activity?.supportFragmentManager?.let {
      WeekDaysPicker.newInstance(weekDays)
          .show(
              it,
              "week_day_picker"
          )
    }
  }

  private fun selectPackage() {
    // A detached fragment has no context, so the call does nothing.
    val context = context ?: return
    val intent = SelectPackageActivity.newIntent(context)
    // Request code checked in onActivityResult for the selected package
    startActivityForResult(intent, 2461)
  }

  private fun openHomeDefault() {
    val activity = activity ?: return
    // Only starts the welcome screen; this activity is not finished here.
    activity.startActivity(WelcomeActivity.newIntent(activity))
  }

  companion object {

    fun newInstance(): AlarmEditorFragment {
      return AlarmEditorFragment()
    }
  }
}
