/*
 * Drives the device update screen: on each resume it asks the view model to check for an update,
 * and the view model answers through events that this fragment observes. An MQTT info event opens
 * a DeviceStatusListener. Its callbacks re-check the version once the device comes online, retry a
 * lost connection up to three times, or wait out a timeout while the device reports offline. The
 * update start time is kept in shared preferences so that a restarted update only waits out the
 * rest of the 240-second window. Other events clear that time, show the failure dialog, or open
 * the welcome or maintenance screen.
 */
package com.torvofen.muro.talrevex.intro.update

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.UpdateTalreVexBinding
import app.update.UpdateTalreVexViewModel
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.DeviceStatusListener
import com.torvofen.muro.talrevex.api.MqttInfo
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import kotlin.jvm.internal.Ref

class UpdateProgressFragment : Fragment() {

    private lateinit var viewModel: UpdateTalreVexViewModel
    /**
     * Replaced on every MQTT info event and released in onDestroyView, so no more than one
     * listener is kept here at a time.
     */
    private var deviceListener: DeviceStatusListener? = null
    /**
     * Main-looper handler that runs the retry and offline-timeout callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val UPDATE_TIMEOUT_MS = 240_000L
        private const val STATUS_OFFLINE = "offline"

        fun create(): UpdateProgressFragment {
            return UpdateProgressFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val intro = activity as UpdateTalreVexActivity
        viewModel = intro.obtainViewModel()
        viewModel.mqttInfoEvent.observe(viewLifecycleOwner, Observer(::onMqttInfoReceived))
        viewModel.upToDateEvent.observe(viewLifecycleOwner, Observer(::onClearUpdateStartRequested))
        viewModel.logoutEvent.observe(viewLifecycleOwner, Observer(::onUpdateFailed))
        viewModel.startUpdateEvent.observe(viewLifecycleOwner, Observer(::onWelcomeRequested))
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer(::onMaintenanceRequested))

        val dataBinding = UpdateTalreVexBinding.inflate(inflater, container, false)
        dataBinding.viewModel = viewModel
        intro.setSupportActionBar(dataBinding.toolbar)
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkUpdate()
    }

    override fun onDestroyView() {
        // Drops pending reconnects and offline timeouts so that none of them reach the view model
        // after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        deviceListener?.releaseMqtt()
        deviceListener = null
        super.onDestroyView()
    }

    private fun onMqttInfoReceived(mqttInfo: MqttInfo?) {
        connectDevice(context, mqttInfo)
    }

    private fun connectDevice(context: Context?, mqttInfo: MqttInfo?) {
        if (context != null && mqttInfo != null) {
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - viewModel.updateStartTime
            // Example: a start 60,000 ms ago leaves 240,000 - 60,000 = 180,000 ms. A start 300,000
            // ms ago is past the window, so a new start time is saved and the full 240,000 ms
            // applies. Here the result is only logged.
            val calculatedUpdateTimeout = if (timeDiff > UPDATE_TIMEOUT_MS) {
                // the stored start time is older than the timeout, start a new update
                Log.w("ProfileFragment", "new update")
                saveUpdateStartTime()
                UPDATE_TIMEOUT_MS
            } else {
                // an update was started already, only the remaining time is left
                Log.w("ProfileFragment", "update started")
                UPDATE_TIMEOUT_MS - timeDiff
            }
            Log.e("ProfileFragment", "calculatedUpdateTimeout = $calculatedUpdateTimeout")
            // Releases any earlier listener before building a new one, so repeated info events do
            // not leave two connections open.
            deviceListener?.releaseMqtt()
            deviceListener = null
            // A mutable box, so the lambda from onConnectionLost can keep counting down across
            // repeated connection losses.
            val retryCount = Ref.IntRef().apply { element = 3 } // set 3 retries
            deviceListener = DeviceStatusListener(
                context,
                mqttInfo.deviceSn,
                mqttInfo.username,
                mqttInfo.password,
                this::onMqttConnecting,
                onConnectionLost(retryCount),
                this::onDeviceOnline,
                this::onDeviceStatusOffline,
                this::onMqttDisconnected,
                this::onMqttError,
                this::onMqttMessageIgnored
            )
            deviceListener?.connect()
        }
    }

    private fun onMqttConnecting() = Unit

    /**
     * Returns a callback instead of running now. Each call releases the connection and, after 15
     * seconds, reconnects while the shared count is above zero. Starting from 3, the first three
     * losses reconnect (3→2→1→0), and the fourth loss triggers a version check instead.
     */
    private fun onConnectionLost(retryCountdown: Ref.IntRef) = {
        deviceListener?.releaseMqtt()
        mainHandler.postDelayed({
            if (retryCountdown.element > 0) {
                deviceListener?.connect()
                retryCountdown.element--
            } else {
                refreshOnMainThread()
            }
        }, 15_000) // reconnect after at least 15 seconds
        Unit
    }

    private fun onMqttDisconnected() = Unit

    private fun onMqttError() = Unit

    private fun onMqttMessageIgnored() = Unit

    private fun onDeviceOnline() {
        // Posted so that the version check runs on the main looper, whichever thread the listener
        // calls from.
        mainHandler.post {
            refreshOnMainThread()
        }
    }

    private fun refreshOnMainThread() {
        viewModel.checkNewVersion()
    }

    private fun onDeviceStatusOffline() {
        Log.i(
            "ProfileFragment",
            "onDeviceStatusOffline, start to wait ${UPDATE_TIMEOUT_MS} ms"
        )
        // Waits the full UPDATE_TIMEOUT_MS, then re-checks the version only if the listener still
        // reports "offline". A null status or any other value does nothing.
        mainHandler.postDelayed({
            deviceListener?.currentDeviceStatus?.let { deviceStatus ->
                if (deviceStatus == STATUS_OFFLINE) {
                    viewModel.checkNewVersion()
                }
            }
        }, UPDATE_TIMEOUT_MS)
    }

    /**
     * Bound to the view model's logoutEvent, which carries no data.
     */
    private fun onUpdateFailed(event: Void?) = showUpdateFailDialog()

    private fun onWelcomeRequested(event: Void?) = openWelcomeScreen()

    private fun onMaintenanceRequested(message: String) = openMaintenanceScreen(message)

    private fun showUpdateFailDialog() {
        // Does nothing once the fragment is detached. The host activity receives the dialog's
        // Retry or Later choice through UpdateResultDialogFragment.UpdateResultCallback.
        activity?.supportFragmentManager?.let {
            val dialog = UpdateResultDialogFragment.create()
            dialog.show(it, "update_fail_dialog")
        }
    }

    private fun openWelcomeScreen() {
        activity?.let { fragmentActivity ->
            val intent = WelcomeActivity.newIntent(fragmentActivity)
            fragmentActivity.startActivity(intent)
        }
    }

    private fun openMaintenanceScreen(errorMessage: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, errorMessage)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Bound to upToDateEvent: the stored start time is removed, so the next update starts a fresh
     * window.
     */
    private fun onClearUpdateStartRequested(event: Void?) {
        clearUpdateStartTime()
    }

    private fun clearUpdateStartTime() {
        activity?.getSharedPreferences(getString(R.string.pref_name_update), Context.MODE_PRIVATE)
            ?.let {
                val editor = it.edit()
                // Uses the same preference file and key as saveUpdateStartTime, and both functions
                // skip silently when the fragment has no activity.
                editor.remove(getString(R.string.pref_key_start_update))
                editor.apply()
            }
    }

    private fun saveUpdateStartTime() {
        activity?.getSharedPreferences(getString(R.string.pref_name_update), Context.MODE_PRIVATE)
            ?.let {
                val editor = it.edit()
                editor.putLong(
                    getString(R.string.pref_key_start_update),
                    System.currentTimeMillis()
                )
                // apply writes in the background, so the new value may not be on disk yet when
                // connectDevice goes on.
                editor.apply()
            }
    }
}
