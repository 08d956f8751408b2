/*
 * Shows the Facebook login screen, taking its view model from the host FbLoginActivity and
 * installing the toolbar as an action bar with the home button enabled. Each createAccountError
 * value is passed through onMaintenanceMessage to openMaintenance. openMaintenance starts
 * SystemMaintenanceActivity with that message when a context exists and newIntent returns an
 * intent.
 */
package com.torvofen.muro.talrevex.intro.fb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentFbLoginBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity

class FbLoginFragment : Fragment() {

    companion object {
        fun newInstance() = FbLoginFragment()
    }

    private fun onMaintenanceMessage(fragment: FbLoginFragment, oldMessage: String) {
        fragment.openMaintenance(oldMessage)
    }

    private fun openMaintenance(message: String) {
        if (context == null) {
            return
        }

        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFbLoginBinding.inflate(inflater, container, false)

        // The cast requires FbLoginActivity as the host; any other host throws here.
        val viewModel = (activity as FbLoginActivity).createViewModel()
        viewModel.createAccountError.observe(this, { onMaintenanceMessage(this, it) })
        binding.viewModel = viewModel
        (activity as FbLoginActivity).setSupportActionBar(binding.toolbar)
        (activity as FbLoginActivity).supportActionBar?.setHomeButtonEnabled(true)

        return binding.root
    }
}
