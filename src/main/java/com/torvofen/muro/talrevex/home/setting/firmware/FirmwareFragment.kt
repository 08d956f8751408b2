/*
 * Shows the firmware update screen by sharing its host activity's view model: it starts a firmware
 * load, binds the model to the inflated layout and makes the layout's toolbar the activity's
 * action bar with an up button.
 */
package com.torvofen.muro.talrevex.home.setting.firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FirmwareUpdateFragBinding
import firmware.FirmwareViewModel

class FirmwareFragment : Fragment() {

    private lateinit var viewModel: FirmwareViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // The cast throws unless the fragment is attached to a FirmwareUpdateActivity.
        val activity = this.activity as FirmwareUpdateActivity
        this.viewModel = activity.viewModel
        this.viewModel.loadFirmware()

        val binding = FirmwareUpdateFragBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return binding.root
    }
    companion object FirmwareFactory {
        fun newInstance() : FirmwareFragment = FirmwareFragment()
    }
}
