/*
 * Shows the device settings screen. It binds its layout to the view model owned by the hosting
 * DeviceSettingActivity and installs the layout's toolbar as the action bar, with a close icon for
 * going up. Settings are loaded when the view is created and again on every resume, so returning
 * to the screen refreshes them.
 */
package com.torvofen.muro.talrevex.home.setting.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.DeviceSettingBinding
import com.torvofen.muro.talrevex.R
import devicesettings.DeviceSettingViewModel

class DeviceSettingFragment : Fragment() {

    lateinit var viewModel: DeviceSettingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: DeviceSettingBinding =
            DeviceSettingBinding.inflate(inflater, container, false)
        // Hard cast: the host must be a DeviceSettingActivity.
        viewModel = (activity as DeviceSettingActivity).viewModel
        viewModel.loadSettings()

        binding.viewModel = viewModel

        (activity as DeviceSettingActivity).setSupportActionBar(binding.toolbar)
        (activity as DeviceSettingActivity).supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            setHomeActionContentDescription(R.string.screen_reader_cancel)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreateView, so loadSettings runs twice when the screen
        // first appears.
        viewModel.loadSettings()
    }

    companion object {
        fun create(): DeviceSettingFragment {
            return DeviceSettingFragment()
        }
    }

}
