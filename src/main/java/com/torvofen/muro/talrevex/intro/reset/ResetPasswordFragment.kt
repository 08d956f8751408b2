/*
 * Shows the password-reset form by inflating a data-bound layout and wiring it to a view model
 * that the host activity provides. Validation messages from that view model appear as short
 * toasts, and error messages open the system maintenance screen instead.
 */
package com.torvofen.muro.talrevex.intro.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.ResetPasswordBinding
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import password.ResetPasswordViewModel

class ResetPasswordFragment : Fragment() {

    private lateinit var viewModel: ResetPasswordViewModel

    companion object {
        fun create() = ResetPasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = ResetPasswordBinding.inflate(inflater, container, false)
        // The host must be a ResetPasswordActivity, because any other host makes this cast throw
        // ClassCastException.
        val intro = activity as ResetPasswordActivity
        viewModel = intro.obtainViewModel()
        dataBinding.viewModel = viewModel
        viewModel.validationMessage.observe(viewLifecycleOwner, Observer {
            // Null validation messages show nothing.
            it?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<String> {
            openMaintenanceScreen(it)
        })
        intro.setSupportActionBar(dataBinding.toolbar)
        intro.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return dataBinding.root
    }

    private fun openMaintenanceScreen(errorMessage: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, errorMessage)
            // newIntent can return null, and then no screen opens and the error message goes
            // nowhere.
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

}
