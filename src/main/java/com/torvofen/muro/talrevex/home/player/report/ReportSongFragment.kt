/*
 * Shows the song report screen and wires it to the ReportSongViewModel taken from the host
 * ReportSongActivity. onCreateView subscribes to the view model's logoutSuccess and errorMessage
 * streams, inflates the data-bound layout and installs its toolbar as the action bar with a close
 * icon. The done menu item asks the view model to submit the report. A logout event opens the
 * welcome screen, and an error message opens the maintenance screen with that message.
 */
package com.torvofen.muro.talrevex.home.player.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.ReportSongFragmentBinding
import app.viewmodel.ReportSongViewModel
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

class ReportSongFragment : Fragment() {
    private fun openWelcomeScreen() {
        activity?.let { it.startActivity(WelcomeActivity.newIntent(it)) }
    }

    /**
     * The Void payload is ignored; only the arrival of the event matters.
     */
    private fun onWelcomeRequested(v: Void?) {
        openWelcomeScreen()
    }

    private fun onMaintenanceReceived(s: String?) {
        // Expects a non-null message; the !! throws NullPointerException if the stream emits null.
        openMaintenanceScreen(s!!)
    }

    private fun openMaintenanceScreen(s: String) {
        context?.let {
            // newIntent can return null, and then no screen is started.
            SystemMaintenanceActivity.newIntent(it, s)?.let { intent -> startActivity(intent) }
        }
    }
    companion object {
        fun create() = ReportSongFragment()
    }

    private lateinit var viewModel: ReportSongViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this flag the framework never calls onCreateOptionsMenu, so the done item would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_done, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            bundle: Bundle?
    ): View? {

        // The cast requires the fragment to be hosted by ReportSongActivity; the view model is
        // fetched from it rather than created here.
        viewModel = (activity as ReportSongActivity).getReportViewModel().apply {
            // The fragment is the lifecycle owner, so these observers are removed once it is
            // destroyed.
            logoutSuccess.observe(this@ReportSongFragment, Observer { onWelcomeRequested(it) })

            errorMessage.observe(this@ReportSongFragment, Observer { onMaintenanceReceived(it) })
        }

        val binding = ReportSongFragmentBinding.inflate(inflater, group, false)
        // Binding the view model lets the layout's expressions read its state.
        binding.viewModel = viewModel

        (activity as ReportSongActivity).setSupportActionBar(binding.toolbar)

        (activity as ReportSongActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        (activity as ReportSongActivity).supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        (activity as ReportSongActivity).supportActionBar?.apply {
            setHomeActionContentDescription(R.string.screen_reader_cancel)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_done -> {
            // Returning true consumes the click; every other item, including home, goes to the
            // default handling.
            viewModel.submitReport()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }


}
