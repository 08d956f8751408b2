/*
 * Shows the alarm list from an AlarmListViewModel taken from the hosting AlarmListActivity, using
 * an AlarmListAdapter whose callbacks open the editor for a tapped alarm or toggle its launch. An
 * adapter observer copies the item count into selectedCount and invalidates the menu.
 * onPrepareOptionsMenu then decides which create item is shown from the connection state, the
 * subscription and that count compared with AppSettings.maxAlarms(). The list reloads when the
 * user swipes to refresh and when the editor returns RESULT_OK, and it refreshes on every resume.
 * View-model errors open the maintenance screen, and reloadEvent opens the welcome screen.
 */
package com.torvofen.muro.talrevex.home.setting.alarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alarmlist.AlarmListAdapter
import alarmlist.AlarmListViewModel
import app.adapter.getActionBarHeight
import app.databinding.AlarmListBinding
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.TalreVexAlarm
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.setting.alarm.set.SetAlarmActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

class AlarmListFragment : Fragment() {

    private var optionsMenu: Menu? = null
    /**
     * This is assigned in onCreateView, so the observer, the menu handlers and onResume all depend
     * on onCreateView having run first.
     */
    private lateinit var viewModel: AlarmListViewModel

    /**
     * Only onChanged is overridden, so only full data-change notifications update the count;
     * item-range notifications fall through to the base class's empty handlers.
     */
    class ItemCountObserver(private val recyclerView: RecyclerView,
                            private val fragment: AlarmListFragment) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            val count = (recyclerView.adapter as AlarmListAdapter).itemCount
            fragment.viewModel.selectedCount.set(count)
            fragment.requireActivity().invalidateOptionsMenu()
            // With 3 items, emptyState becomes true; with 0 items, it becomes false.
            if (count > 0) {
                fragment.viewModel.emptyState.set(true)
            } else {
                fragment.viewModel.emptyState.set(false)
            }
        }
    }

    companion object Factory {
        fun create() : AlarmListFragment {
            return AlarmListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_alarm, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be AlarmListActivity, or this cast throws.
        val vm = (activity as AlarmListActivity).obtainViewModel()
        vm.reloadEvent.observe(this) {
            navigateToWelcome()
        }
        vm.errorMsg.observe(this) {
            // A null error message makes the !! throw.
            startMaintenanceActivity(it!!)
        }
        viewModel = vm
        val viewDataBinding = AlarmListBinding.inflate(inflater, container, false).apply {
            viewModel = vm
            // The first callback opens the editor with the tapped alarm, and the second passes the
            // alarm to the view model's toggleLaunch.
            recyclerView.adapter =
                AlarmListAdapter({ alarm ->
                    openAlarmEditor(alarm)
                }, {alarm ->
                    vm.toggleLaunch(alarm)
                } )
            // Right after this, the count observer is registered, so selectedCount follows full
            // data changes from the first one on.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            (recyclerView.adapter as AlarmListAdapter).registerAdapterDataObserver(
                ItemCountObserver(
                    recyclerView, this@AlarmListFragment
                )
            )
            swipeRefresh.setOnRefreshListener {
                vm.loadAlarms(true, true)
            }
            // Only an explicit true counts as subscribed here; false or null sets noAlarmsState to
            // true.
            if (AppSettings.isSubscribed().value == true) {
                vm.noAlarmsState.set(false)
            } else {
                vm.noAlarmsState.set(true)
            }
            // A null activity fails the is-check, so the toolbar is set only while the fragment is
            // attached to AlarmListActivity.
            activity.let {
                if (it is AlarmListActivity) {
                    it.setSupportActionBar(this.toolBar)
                }
            }
            activity.let {
                if (it is AlarmListActivity) {
                    val ab = it.supportActionBar
                    ab?.setDisplayHomeAsUpEnabled(true)
                }
            }
            // The top padding equals the action bar height, and the insets are returned
            // unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, insets ->
                val activity = requireActivity()
                view.setPadding(0, activity.getActionBarHeight(), 0, 0)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(emptyView) { view, insets ->
                val activity = requireActivity()

                // setPadding takes pixels, so with a 56-pixel action bar the empty view gets 20 on
                // the left and right and 76 on top.
                view.setPadding(20, activity.getActionBarHeight() + 20, 20, 0)
                insets
            }
        }

        return viewDataBinding.root
    }

    private fun startMaintenanceActivity(msg: String) {
        context?.let {
            SystemMaintenanceActivity.newIntent(it, msg)?.let { intent ->
                startActivity(intent)
            }
        }
    }

    private fun navigateToWelcome() {
        activity?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.alarm_list_create,
            R.id.alarm_list_create_disable -> {
                // Subscribers always reach the editor. Otherwise, with maxAlarms() of 3, a count
                // of 3 goes to onCreateLimitReached and a count of 2 opens the editor.
                if (AppSettings.isSubscribed().value == true) {
                    openAlarmEditor()
                } else {
                    if (viewModel.selectedCount.get() >= AppSettings.maxAlarms()) {
                        onCreateLimitReached()
                    } else {
                        openAlarmEditor()
                    }
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun onCreateLimitReached() {
    }

    /**
     * Menu creation passes no alarm, while list taps pass the tapped one. The request code must
     * match the one checked in onActivityResult.
     */
    private fun openAlarmEditor(data: TalreVexAlarm? = null) {
        context?.let {
            startActivityForResult(
                SetAlarmActivity.Companion.createIntent(
                it, data
            ), 273)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        optionsMenu = menu
        val itemCreate =  optionsMenu?.findItem(R.id.alarm_list_create)
        val itemCreateDisable =  optionsMenu?.findItem(R.id.alarm_list_create_disable)
        // The create item's visibility first follows whether connected is exactly true.
        itemCreate?.setVisible(viewModel.connected.value == true)
        // Unlike onOptionsItemSelected, a null subscription value takes this branch, because only
        // an explicit false is excluded.
        if (AppSettings.isSubscribed().value != false) {
            itemCreate?.isVisible
            itemCreateDisable?.setVisible(false)
        } else {
            // For non-subscribers, a count at or above maxAlarms() hides the create item and
            // leaves its visibility as set by the connection check otherwise.
            if (viewModel.selectedCount.get() >= AppSettings.maxAlarms()) {
                itemCreate?.setVisible(false)
                itemCreateDisable?.isVisible
            } else {
                itemCreate?.isVisible
                itemCreateDisable?.setVisible(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including coming back from the editor.
        viewModel.refreshAlarms()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // request code used when opening the alarm editor
            273 -> {
                // A cancelled editor does not trigger loadAlarms, but onResume still calls
                // refreshAlarms.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.loadAlarms(true, true)
                }
            }
        }
    }

}
