/*
 * Shows the device-name screen inside DeviceNameActivity: the fragment takes the activity's view
 * model, initializes it, binds it to the inflated layout, and installs the layout's toolbar as the
 * activity's action bar with a close icon as the up button.
 */
package com.torvofen.muro.talrevex.home.setting.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.BaseDeviceNameBinding
import devicename.DeviceNameViewModel
import com.torvofen.muro.talrevex.R

internal class DeviceNameFragment : Fragment() {

    companion object {
        fun create(): DeviceNameFragment {
            return DeviceNameFragment()
        }
    }

    lateinit var viewModel: DeviceNameViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val viewDataBinding = BaseDeviceNameBinding.inflate(inflater, container, false)
        // The host must be a DeviceNameActivity or this cast throws, and initialize() runs again
        // every time the view is recreated.
        val viewModel = (activity as DeviceNameActivity).viewModel
        this.viewModel = viewModel
        this.viewModel.initialize()
        with((activity as DeviceNameActivity)) {
            setSupportActionBar(viewDataBinding.toolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_close)
                it.setHomeActionContentDescription(R.string.screen_reader_cancel)
            }
        }
        viewDataBinding.setViewModel(viewModel)
        return viewDataBinding.root
    }
}
