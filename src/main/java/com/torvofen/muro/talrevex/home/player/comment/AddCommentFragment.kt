/*
 * A comment-entry screen that shares the view model of its host AddCommentActivity rather than
 * creating its own. onCreateView binds that view model to the layout and sets the toolbar as the
 * activity's action bar. It also subscribes to two view model events: a maintenance message opens
 * SystemMaintenanceActivity and a welcome request starts WelcomeActivity. The done menu item calls
 * submit. The cast requires the host to be AddCommentActivity and fails for any other activity.
 */
package com.torvofen.muro.talrevex.home.player.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.comment.AddCommentViewModel
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import app.databinding.AddCommentFragBinding

class AddCommentFragment : Fragment() {

    companion object {
        fun newInstance() = AddCommentFragment()
    }

    private lateinit var viewModel: AddCommentViewModel

    private fun navigateToWelcome() {
        activity?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    private fun onMaintenanceMessage(message: String?) {
        // The `!!` makes a null maintenance message throw here, so it never reaches
        // openMaintenance.
        openMaintenance(message!!)

    }

    private fun onWelcomeRequested(event: Void?) {
        navigateToWelcome()


    }

    private fun openMaintenance(message: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            // The intent is checked for null before it is started.
            if (null != intent) {
                startActivity(intent)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the framework never calls onCreateOptionsMenu or
        // onOptionsItemSelected, and the done item would not appear.
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_done, menu)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val activity = this.activity as AddCommentActivity
        viewModel = activity.viewModel
        // These observers use the fragment as lifecycle owner, not viewLifecycleOwner.
        viewModel.maintenanceMessage.observe(this, this::onMaintenanceMessage)
        viewModel.welcomeRequested.observe(this, this::onWelcomeRequested)

        val binding = AddCommentFragBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The toolbar replaces the action bar. The up button shows a close icon and has a cancel
        // description for screen readers.
        activity.setSupportActionBar(binding.toolBar)
        activity.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            setHomeActionContentDescription(R.string.screen_reader_cancel)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the done item is handled here. Every other item, including home/up, goes to the
        // superclass.
        when (item.itemId) {
            R.id.menu_done -> {
                viewModel.submit()
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }


}
