/*
 * Builds the Google sign-in screen and binds the view model taken from GoogleLoginActivity into
 * its layout. Each server error the view model reports carries a message, which is passed on to
 * SystemMaintenanceActivity. The layout's toolbar becomes the activity's action bar, with the home
 * button enabled.
 */
package com.torvofen.muro.talrevex.intro.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.GoogleLoginBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity

class GoogleLoginFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = GoogleLoginBinding.inflate(inflater, container, false)
        with(activity as GoogleLoginActivity) {
            binding.viewModel = obtainViewModel().apply {
                // The fragment itself is the lifecycle owner here, so the observer stays active
                // until the fragment is destroyed, not just its view.
                serverError.observe(this@GoogleLoginFragment, ::navigateToMaintenance)
            }

            setSupportActionBar(binding.toolbar)
            this@with.supportActionBar?.setHomeButtonEnabled(true)
        }

        return binding.root
    }

    private fun navigateToMaintenance(message: String) {
        context?.run {
            val intent = SystemMaintenanceActivity.newIntent(this, message)
            intent?.let {
                this@GoogleLoginFragment.startActivity(it)
            }
        }
    }

    companion object {
        fun newInstance(): GoogleLoginFragment {
            return GoogleLoginFragment()
        }
    }
}
