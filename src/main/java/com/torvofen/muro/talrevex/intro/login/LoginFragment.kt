/*
 * Shows the login screen by binding the view model held by LoginActivity into LoginFragBinding.
 * Each loginErrorEvent message opens SystemMaintenanceActivity with that text. If the fragment has
 * no context, or no intent is built, nothing starts.
 */
package com.torvofen.muro.talrevex.intro.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LoginFragBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity

class LoginFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: LoginFragBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = LoginFragBinding.inflate(inflater, container, false)
        with(activity as LoginActivity) {
            // The view model is taken from the host activity
            val viewModel = obtainViewModel()
            viewDataBinding.viewModel = viewModel.apply {
                loginErrorEvent.observe(this@LoginFragment, ::navigateToMaintenance)
            }

            setSupportActionBar(viewDataBinding.toolbar)
            // This runs after setSupportActionBar, so the action bar it changes is the one backed
            // by the layout's toolbar.
            this@with.supportActionBar?.setHomeButtonEnabled(true)
        }

        return viewDataBinding.root
    }

    private fun navigateToMaintenance(message: String) {
        context?.run {
            val intent = SystemMaintenanceActivity.newIntent(this, message)
            intent?.let {
                this@LoginFragment.startActivity(it)
            }
        }
    }

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
