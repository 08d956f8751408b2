/*
 * Builds the registration screen. It binds the view model from RegisterActivity into
 * RegisterBinding and sends each messageEvent message to SystemMaintenanceActivity while the view
 * exists. It also makes the layout's toolBar the activity's action bar.
 */
package com.torvofen.muro.talrevex.intro.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.RegisterBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity

class RegisterFragment : Fragment() {

    private lateinit var viewDataBinding: RegisterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewDataBinding = RegisterBinding.inflate(inflater, container, false)

        val viewModel = (activity as RegisterActivity).obtainViewModel()
        viewDataBinding.viewModel = viewModel.apply  {
            // Using viewLifecycleOwner ties the observer to the view's lifecycle, so it stops when
            // the view is destroyed, even if the fragment lives on.
            messageEvent.observe(viewLifecycleOwner, ::navigateToMaintenance)
        }
        // Makes the host call this fragment's options-menu callbacks.
        setHasOptionsMenu(true)
        with(activity as RegisterActivity) {
            setSupportActionBar(viewDataBinding.toolBar)
            this@with.supportActionBar?.setHomeButtonEnabled(true)
        }
        return viewDataBinding.root
    }

    /**
     * Skips navigation when the fragment is detached or when no intent is returned.
     */
    private fun navigateToMaintenance(message: String) {
        context?.run {
            val intent = SystemMaintenanceActivity.newIntent(this, message)
            intent?.let {
                this@RegisterFragment.startActivity(it)
            }
        }
    }

    companion object {
        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }
}
