/*
 * Shows the activation-code screen, binds it to the view model of the host ActiveCodeActivity, and
 * installs its toolbar as the action bar. Each errorMessage the view model emits goes through
 * onMaintenanceMessage to openMaintenance. openMaintenance starts SystemMaintenanceActivity with
 * that message, but only while the fragment has a context.
 */
package com.torvofen.muro.talrevex.intro.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ActiveCodeFragBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity

class ActiveCodeFragment : Fragment() {
    private lateinit var viewDataBinding: ActiveCodeFragBinding

    companion object {
        fun newInstance() = ActiveCodeFragment()
    }

    private fun onMaintenanceMessage(fragment: ActiveCodeFragment, oldMessage: String) {
        fragment.openMaintenance(oldMessage)
    }

    /**
     * When the fragment is detached, context is null, so the method returns and no activity is
     * started.
     */
    private fun openMaintenance(message: String) {
        if (context == null) {
            return
        }

        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            // A null intent from newIntent means nothing is started.
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = ActiveCodeFragBinding.inflate(inflater, container, false)

        val viewModel = (activity as ActiveCodeActivity).getViewModel()
        // The observer uses the fragment as its lifecycle owner, so it receives messages until the
        // fragment itself is destroyed.
        viewModel.errorMessage.observe(this, { onMaintenanceMessage(this, it) })
        viewDataBinding.viewModel = viewModel
        (activity as ActiveCodeActivity).setSupportActionBar(viewDataBinding.toolbar)

        return viewDataBinding.root
    }
}
