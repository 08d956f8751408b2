/*
 * Shows push-notification settings in three lists, for songs, packages and others, all bound to
 * the host NotificationSettingActivity's view model. Each list is set up with its own callback,
 * but whichever list a PushNotificationConfig change comes from, it reaches viewModel.updateConfig
 * through a companion helper that receives the fragment explicitly. The configs are loaded after
 * the lists are wired, and the toolbar becomes the activity's action bar with an up arrow.
 */
package com.torvofen.muro.talrevex.home.profile.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.RecyclerViewBindingsKt.setupPushConfigList
import app.databinding.NotificationSettingBinding
import com.torvofen.muro.talrevex.api.PushNotificationConfig
import notificationsettings.NotificationSettingViewModel

class NotificationSettingFragment : Fragment() {

    private lateinit var viewModel: NotificationSettingViewModel

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = NotificationSettingBinding.inflate(inflater, container, false)

        // Works only inside NotificationSettingActivity, since any other host makes this cast
        // throw; the view model belongs to the activity, so it outlives this view.
        val activity = this.activity as NotificationSettingActivity

        viewModel = activity.viewModel

        binding.viewModel = viewModel

        setupPushConfigList(binding.rvSongConfigs) { config ->
            onSongConfigChanged(this@NotificationSettingFragment, config)
        }
        setupPushConfigList(binding.rvPackageConfigs) { config ->
            onPackageConfigChanged(this@NotificationSettingFragment, config)
        }
        setupPushConfigList(binding.rvOthersConfigs) { config ->
            onOtherConfigChanged(this@NotificationSettingFragment, config)
        }

        // Runs on every onCreateView, so each recreation of the view loads the configs again.
        viewModel.loadConfigs()

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root
    }

    companion object Factory {

        fun create(): NotificationSettingFragment {
            return NotificationSettingFragment()
        }

        /**
         * The three handlers are identical: a change from any list goes to the same updateConfig
         * call, and which list it came from is not passed on.
         */
        @JvmStatic
        private fun onSongConfigChanged(
            fragment: NotificationSettingFragment,
            config: PushNotificationConfig
        ) {
            fragment.viewModel.updateConfig(config)
        }

        @JvmStatic
        private fun onPackageConfigChanged(
            fragment: NotificationSettingFragment,
            config: PushNotificationConfig
        ) {
            fragment.viewModel.updateConfig(config)

        }

        @JvmStatic
        private fun onOtherConfigChanged(
            fragment: NotificationSettingFragment,
            config: PushNotificationConfig
        ) {
            fragment.viewModel.updateConfig(config)

        }
    }
}
