/*
 * Runs the password-change screen: it inflates a data-bound layout, attaches the view model
 * supplied by the hosting ChangePasswordActivity, and installs the layout's toolbar as that
 * activity's action bar. Tapping the menu's done item calls submitPasswordChange on the view
 * model. The fragment then reacts to the view model's events: a logout success opens the welcome
 * screen, and an error message opens the maintenance screen. onCreateView must run before any menu
 * item is handled, because it initialises the lateinit binding.
 */
package com.torvofen.muro.talrevex.home.profile.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import app.databinding.ChangePasswordFragBinding

class ChangePasswordFragment : Fragment() {
    private lateinit var viewDataBinding: ChangePasswordFragBinding

    private fun navigateToWelcome() {
        activity?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    /**
     * SystemMaintenanceActivity.newIntent may return null, and then nothing is started.
     */
    private fun startMaintenanceActivity(msg: String) {
        context?.let {
            SystemMaintenanceActivity.newIntent(it, msg)?.let {
                startActivity(it)
            }
        }
    }

    companion object Factory {
        fun create() : ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_profile, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = ChangePasswordFragBinding.inflate(inflater, container, false).apply {
            // The host must be ChangePasswordActivity, or this cast throws.
            viewModel = (activity as ChangePasswordActivity).obtainPasswordViewModel()
            viewModel?.logoutSuccess?.observe(this@ChangePasswordFragment) {
                navigateToWelcome()
            }
            viewModel?.errorEvent?.observe(this@ChangePasswordFragment) {
                // The error event must carry a non-null message, since the !! throws on null.
                startMaintenanceActivity(it!!)
            }
        }
        (activity as ChangePasswordActivity).setSupportActionBar(viewDataBinding.toolbar)
        val actionBar = (activity as ChangePasswordActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit_profile_done -> {
                // The submission result is not returned here; it arrives later through
                // logoutSuccess or errorEvent.
                viewDataBinding.viewModel?.submitPasswordChange()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


}
