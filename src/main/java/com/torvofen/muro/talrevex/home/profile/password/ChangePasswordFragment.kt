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

/**
 * Both `viewDataBinding` and the view model it holds exist only after `onCreateView` has run. The
 * menu handler reads the view model through the binding.
 */
class ChangePasswordFragment : Fragment() {
    private lateinit var viewDataBinding: ChangePasswordFragBinding

    private fun navigateToWelcome() {
        v()?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    private fun startMaintenanceActivity(msg: String) {
        D()?.let {
            // `newIntent` may return null, and then no activity is started.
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

    override fun I0(savedInstanceState: Bundle?) {
        super.I0(savedInstanceState)
        X1(true)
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
            // The host must be ChangePasswordActivity. Any other host throws ClassCastException
            // here and again at the toolbar setup below.
            viewModel = (v() as ChangePasswordActivity).obtainPasswordViewModel()
            viewModel?.logoutSuccess?.i(this@ChangePasswordFragment) {
                navigateToWelcome()
            }
            viewModel?.errorEvent?.i(this@ChangePasswordFragment) {
                startMaintenanceActivity(it!!)
            }
        }
        (v() as ChangePasswordActivity).U0(viewDataBinding.toolbar)
        val actionBar = (v() as ChangePasswordActivity).L0()
        actionBar?.s(true)
        return viewDataBinding.root
    }

    override fun W0(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit_profile_done -> {
                // True is returned even when the binding has no view model, so the item counts as
                // handled either way.
                viewDataBinding.viewModel?.submitPasswordChange()
                true
            }
            else -> super.W0(item)
        }
    }


}
