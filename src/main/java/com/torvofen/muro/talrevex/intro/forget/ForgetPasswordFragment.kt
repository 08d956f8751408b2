/*
 * Builds the forgot-password screen from its data-bound layout and binds in the view model owned
 * by the hosting ForgetPasswordActivity. The fragment watches that view model's messageEvent and
 * opens SystemMaintenanceActivity with each message's text. It also makes the layout's toolbar the
 * activity's action bar.
 */
package com.torvofen.muro.talrevex.intro.forget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ForgetPasswordBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity

class ForgetPasswordFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = ForgetPasswordBinding.inflate(inflater, container, false)
        // The cast throws if the fragment is not attached to a ForgetPasswordActivity, so only
        // that activity can host it.
        with(activity as ForgetPasswordActivity) {
            binding.viewModel = obtainViewModel().apply {
                messageEvent.observe(viewLifecycleOwner, ::navigateToMaintenance)
            }

            setSupportActionBar(binding.toolbar)
            this@with.supportActionBar?.setHomeButtonEnabled(true)
        }

        return binding.root
    }

    /**
     * Nothing starts when the fragment is detached and has no context, or when newIntent returns
     * no intent.
     */
    private fun navigateToMaintenance(message: String) {
        context?.run {
            val intent = SystemMaintenanceActivity.newIntent(this, message)
            intent?.let {
                this@ForgetPasswordFragment.startActivity(it)
            }
        }
    }

    companion object {
        fun newInstance(): ForgetPasswordFragment {
            return ForgetPasswordFragment()
        }
    }
}
