/*
 * Shows a settings screen whose view model comes from the host HomeActivity, and turns the view
 * model's LiveData events into navigation. Each event observer calls a one-line handler that opens
 * an activity, a locale-specific web page or a browser. On every resume the fragment asks the view
 * model to fetch MQTT info, which starts the connection when it arrives. It also asks it to reload
 * paired devices and to check an unpairing summary, which is shown as a toast. When the device
 * list changes, the rows are dimmed or enabled from three flags (hasPairedDevices,
 * hasBindingDevice, unpairing), and the status label is then coloured and filled using the same
 * priority.
 */
package app.muro

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.MqttInfo
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.setting.alarm.AlarmListActivity
import com.torvofen.muro.talrevex.home.setting.customplaylist.CustomPlaylistActivity
import com.torvofen.muro.talrevex.home.setting.device.DeviceSettingActivity
import com.torvofen.muro.talrevex.home.setting.instruction.TutorialMuroActivity
import com.torvofen.muro.talrevex.home.setting.mymurobox.MyTalreVexV2Activity
import com.torvofen.muro.talrevex.home.setting.support.SupportMuroActivity
import app.databinding.SettingV2FragBinding
import java.util.Locale

/**
 * Must be hosted by HomeActivity, because onCreateView casts the activity to it to get the shared
 * view model and the cover-art LiveData.
 */
class TalreVexFragment : Fragment() {

    companion object {
        /**
         * Passes no arguments through a Bundle, so a recreated instance has nothing to restore
         * beyond what the host activity supplies again.
         */
        fun create(): TalreVexFragment {
            return TalreVexFragment()
        }
    }

    /**
     * Set in onCreateView. Being lateinit, any use of it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingV2FragBinding
    /**
     * Holds the same instance as binding.viewModel. That instance is obtained from HomeActivity,
     * so its state is shared with the activity rather than owned by this fragment.
     */
    private lateinit var viewModel: SettingV2ViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingV2FragBinding.inflate(inflater, container, false)
        val activity = activity
        if (activity is HomeActivity) {
            (activity as HomeActivity).setToolbar(binding.toolbar)
        }

        // Setting binding.viewModel lets the layout's data-binding expressions read the flags. The
        // fragment also keeps the same reference in viewModel for its own use.
        binding.viewModel = (activity as HomeActivity).getBatteryViewModel()
        viewModel = binding.viewModel!!
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered once again on the next onCreateView, without piling up. The
        // Void? payloads are only signals, and the handlers ignore them.
        viewModel.connectionSettingOpened.observe(viewLifecycleOwner) {
            handleConnectionSettings(it)
        }
        viewModel.alarmSettingOpened.observe(viewLifecycleOwner) {
            handleAlarmList(it)
        }
        // The mapping goes by event, not by similar names: pairingOpened opens the app tutorial,
        // pairingNotice the support form, and unpairingOpened the custom playlist upload page.
        viewModel.pairingOpened.observe(viewLifecycleOwner) {
            handleAppTutorial(it)
        }
        viewModel.pairingNotice.observe(viewLifecycleOwner) {
            handleSupportForm(it)
        }
        viewModel.unpairingOpened.observe(viewLifecycleOwner) {
            handleCustomPlaylist(it)
        }
        // muroRefreshed opens the switch screen, muroAlert the binding-user screen, pairingFailed
        // the device settings, and pairingDevicesLoaded the external website.
        viewModel.muroRefreshed.observe(viewLifecycleOwner) {
            handleSwitchTalreVex(it)
        }
        viewModel.muroAlert.observe(viewLifecycleOwner) {
            handleBindingUser(it)
        }
        viewModel.pairingFailed.observe(viewLifecycleOwner) {
            handleDeviceSettings(it)
        }
        viewModel.pairingDevicesLoaded.observe(viewLifecycleOwner) {
            handleWebsite(it)
        }

        (activity as HomeActivity).coverArtData.let {
            val toolbar = binding.toolbar
            // At this point the view lifecycle has not started, so the observer receives the
            // current drawable only later. The observer also passes null through, which clears the
            // icon.
            it.observe(viewLifecycleOwner) { drawable ->
                setToolbarNavigationIcon(toolbar, drawable)
            }
            // Sets an existing drawable right away so the toolbar is not blank until the observer
            // first fires. Unlike the observer, it skips a null value.
            it.value?.let { drawable ->
                binding.toolbar.setNavigationIcon(drawable)
            }
        }
        // Each model name change swaps the device image through updateDeviceImage.
        viewModel.deviceModelName.observe(viewLifecycleOwner) {
            updateDeviceImage(it)
        }
        // pairingListChanged restyles every row and then the status label. unpairingChanged
        // refreshes only the status label.
        viewModel.pairingListChanged.observe(viewLifecycleOwner) {
            updateStatusViews(it)
        }
        viewModel.unpairingChanged.observe(viewLifecycleOwner) {
            onRefreshRequested(it)
        }
        return binding.root
    }

    /**
     * Runs again each time the fragment resumes, including on return from any screen launched
     * below, so the device list and flags are refetched after those screens close.
     */
    override fun onResume() {
        super.onResume()
        // The MqttInfo passed to the callback is not read. Its arrival is only the cue to call
        // connectMqtt.
        viewModel.fetchMqttInfo(false) {
            onMqttInfoReceived(it)
        }
        viewModel.fetchPairingDevices()
        // The summary text comes back as a string and is shown as a long toast.
        viewModel.checkUnpairingSummary {
            showToast(it)
        }
    }

    /**
     * beginDelayedTransition has to be called before the property changes so that the visibility
     * and layout changes inside scrollView animate over 500 ms. Example: paired true, binding true
     * and unpairing false selects the third branch, where all four rows become enabled and
     * labelPrivacy shows the offline hint.
     */
    private fun updateStatusViews(v: Void?) {
        val transition = AutoTransition()
        transition.duration = 500
        TransitionManager.beginDelayedTransition(binding.scrollView, transition)
        // The checks have a fixed priority, the same one updateConnectionStatus uses:
        // hasPairedDevices false, then hasBindingDevice false, then unpairing false, otherwise
        // fully enabled. Dimmed rows use the 30% background, 60% text and 0.6 icon alpha. Enabled
        // rows use plain white, black and alpha 1.
        if (!viewModel.hasPairedDevices.get()) {
            // This is the only branch that shows cardDevice and fades it to alpha 1 over 800 ms.
            // The other branches hide it without resetting its alpha.
            binding.labelStorage.visibility = View.VISIBLE
            binding.labelDevice.visibility = View.GONE
            binding.labelPrivacy.visibility = View.VISIBLE
            binding.cardDevice.visibility = View.VISIBLE
            binding.cardDevice.animate().alpha(1f).setDuration(800).start()
            // labelStorage text is set only in the first two branches. The third and fourth leave
            // whatever text it already had.
            binding.labelStorage.text = "My Tunebell"
            binding.labelPrivacy.text = getString(R.string.connect_talrevex_step_2_not_connected)
            binding.cardNotification.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
            binding.labelNotification.setTextColor(resources.getColor(R.color.textBlackOpacity60))
            binding.iconNotification.alpha = 0.6f
            binding.cardStorage.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
            binding.labelSound.setTextColor(resources.getColor(R.color.textBlackOpacity60))
            binding.iconSound.alpha = 0.6f
            binding.cardLogout.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
            binding.labelAbout.setTextColor(resources.getColor(R.color.textBlackOpacity60))
            binding.iconLogout.alpha = 0.6f
            binding.cardAccount.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
            binding.labelAccount.setTextColor(resources.getColor(R.color.textBlackOpacity60))
            binding.iconAccount.alpha = 0.6f
        } else {
            // Paired devices exist but none is bound. Only the cardLogout row, with labelAbout and
            // iconLogout, stays at full strength, and the other three rows are dimmed.
            if (!viewModel.hasBindingDevice.get()) {
                binding.labelStorage.visibility = View.VISIBLE
                binding.labelDevice.visibility = View.GONE
                binding.labelPrivacy.visibility = View.VISIBLE
                binding.cardDevice.visibility = View.GONE
                binding.labelStorage.text = "My Tunebell"
                binding.labelPrivacy.text =
                    getString(R.string.connect_talrevex_step_2_not_connected)
                binding.cardNotification.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
                binding.labelNotification.setTextColor(resources.getColor(R.color.textBlackOpacity60))
                binding.iconNotification.alpha = 0.6f
                binding.cardStorage.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
                binding.labelSound.setTextColor(resources.getColor(R.color.textBlackOpacity60))
                binding.iconSound.alpha = 0.6f
                binding.cardLogout.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelAbout.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconLogout.alpha = 1f
                binding.cardAccount.setCardBackgroundColor(resources.getColor(R.color.bgWhiteOpacity30))
                binding.labelAccount.setTextColor(resources.getColor(R.color.textBlackOpacity60))
                binding.iconAccount.alpha = 0.6f
            } else if (!viewModel.unpairing.get()) {
                binding.labelStorage.visibility = View.VISIBLE
                binding.labelDevice.visibility = View.VISIBLE
                binding.labelPrivacy.visibility = View.VISIBLE
                binding.cardDevice.visibility = View.GONE
                binding.labelPrivacy.text = getString(R.string.hint_muro_box_offline)
                binding.cardNotification.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelNotification.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconNotification.alpha = 1f
                binding.cardStorage.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelSound.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconSound.alpha = 1f
                binding.cardLogout.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelAbout.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconLogout.alpha = 1f
                binding.cardAccount.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelAccount.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconAccount.alpha = 1f
            } else {
                // Styling matches the previous branch, but labelPrivacy text is not set here,
                // because updateConnectionStatus fills it with the SSID.
                binding.labelStorage.visibility = View.VISIBLE
                binding.labelDevice.visibility = View.VISIBLE
                binding.labelPrivacy.visibility =
                    View.VISIBLE
                binding.cardDevice.visibility = View.GONE
                binding.cardNotification.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelNotification.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconNotification.alpha = 1f
                binding.cardStorage.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelSound.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconSound.alpha = 1f
                binding.cardLogout.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelAbout.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconLogout.alpha = 1f
                binding.cardAccount.setCardBackgroundColor(resources.getColor(R.color.bgWhite))
                binding.labelAccount.setTextColor(resources.getColor(R.color.textBlack))
                binding.iconAccount.alpha = 1f
            }
        }

        // Must run last, because it overrides labelPrivacy's text, colour and visibility that the
        // branches above just set.
        updateConnectionStatus()
    }

    /**
     * Re-evaluates only the status label. Row styling stays as updateStatusViews last left it.
     */
    private fun onRefreshRequested(it: Void?) {
        updateConnectionStatus()
    }

    /**
     * Each handle method ignores its Void payload and delegates to an open or launch method, where
     * any flag checks take place.
     */
    private fun handleConnectionSettings(it: Void?) {
        openConnectionSettings()
    }

    private fun handleAlarmList(it: Void?) {
        openAlarmList()
    }

    private fun handleAppTutorial(it: Void?) {
        openAppTutorial()
    }

    private fun handleSupportForm(it: Void?) {
        openSupportForm()
    }

    private fun handleCustomPlaylist(it: Void?) {
        openCustomPlaylistUpload()
    }

    private fun handleSwitchTalreVex(it: Void?) {
        openSwitchTalreVex()
    }

    private fun handleBindingUser(it: Void?) {
        launchBindingUser()
    }

    private fun handleDeviceSettings(it: Void?) {
        openDeviceSettings()
    }

    private fun handleWebsite(it: Void?) {
        openWebsite()
    }

    /**
     * The received info is not used here. The view model is expected to hold what connectMqtt
     * needs.
     */
    private fun onMqttInfoReceived(it: MqttInfo) {
        viewModel.connectMqtt()
    }

    /**
     * Uses LENGTH_LONG and the fragment's current context.
     */
    private fun showToast(it: String) {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
    }

    /**
     * A null drawable removes the navigation icon.
     */
    private fun setToolbarNavigationIcon(toolbar: Toolbar, drawable: Drawable?) {
        toolbar.navigationIcon = drawable
    }

    /**
     * An empty string selects the default image and exactly "N40" selects img_n40. Anything else,
     * null included, falls through to img_n20. For example, null gives img_n20. The image is made
     * visible in every case.
     */
    private fun updateDeviceImage(deviceName: String?) {
        if (deviceName == "") {
            binding.iconDevice.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.img_talrevex_default, null
                )
            )
        } else if (deviceName == "N40") {
            binding.iconDevice.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.img_n40, null
                )
            )
        } else {
            binding.iconDevice.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.img_n20, null
                )
            )
        }
        binding.iconDevice.visibility = View.VISIBLE
    }

    /**
     * The same flags and priority as updateStatusViews decide the label. The first three cases
     * show red text, and only the fully ready case uses gray.
     */
    private fun updateConnectionStatus() {
        if (!viewModel.hasPairedDevices.get()) {
            binding.labelPrivacy.visibility = View.VISIBLE
            binding.labelPrivacy.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.textRed, null
                )
            )
            binding.labelPrivacy.text = getString(R.string.connect_talrevex_step_2_not_connected)
        } else if (!viewModel.hasBindingDevice.get()) {
            binding.labelPrivacy.visibility = View.VISIBLE
            binding.labelPrivacy.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.textRed, null
                )
            )
            binding.labelPrivacy.text = getString(R.string.connect_talrevex_step_2_not_connected)
        } else if (!viewModel.unpairing.get()) {
            binding.labelPrivacy.visibility = View.VISIBLE
            binding.labelPrivacy.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.textRed, null
                )
            )
            binding.labelPrivacy.text = getString(R.string.hint_muro_box_offline)
        } else {
            binding.labelPrivacy.visibility = View.VISIBLE
            binding.labelPrivacy.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.textGray, null
                )
            )
            // A null or blank SSID hides the label entirely rather than formatting an empty name
            // into the string resource.
            val name = viewModel.ssidName.get()
            if (name.isNullOrBlank()) {
                binding.labelPrivacy.visibility = View.GONE
            } else {
                binding.labelPrivacy.text = getString(R.string.talrevex_ssid_name, name)
            }
        }
    }

    private fun openAlarmList() {
        // When no device is bound, the tap does nothing, which matches the dimmed row.
        if (!viewModel.hasBindingDevice.get()) return
        context?.let { ctx ->
            AlarmListActivity.Companion.createIntent(ctx)?.let {
                startActivity(it)
            }
        }
    }

    private fun openConnectionSettings() {
        activity?.let {
            // This is the activity's startActivityForResult, so the result goes to the host
            // activity's onActivityResult and not to this fragment. All three MyTalreVexV2Activity
            // launches share request code 11212, so the mode string is the only thing that tells
            // them apart.
            it.startActivityForResult(
                MyTalreVexV2Activity.createIntent(it, "connection_setting"),
                11212
            )
        }
    }

    /**
     * Reads the primary locale through the locale list on API 24 and later, and through the older
     * single-locale field before that. Examples: zh-CN goes to the cn page, zh-TW and zh-HK to the
     * Traditional page, and zh-Hans-HK to the cn page because its script is not Hant. A Japanese
     * locale has its own page, and every other language gets the en page.
     */
    private fun openAppTutorial() {
        context?.let {
            val locale =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    it.resources.configuration.locales[0]
                } else {
                    it.resources.configuration.locale
                }
            val url = when (locale.language) {
                "zh" -> {
                    // Without a script, the country decides; otherwise everything but Traditional is Simplified
                    if (locale.script.isNullOrBlank()) {
                        if (locale.country == "CN") {
                            "https://vendor.example/cn/app-tutorial/"
                        } else "https://vendor.example/zh/app-tutorial-tc/"
                    } else {
                        if (locale.script != "Hant") {
                            "https://vendor.example/cn/app-tutorial/"
                        } else "https://vendor.example/zh/app-tutorial-tc/"
                    }
                }
                "ja" -> "https://vendor.example/en/app-tutorial-jp/"
                else -> "https://vendor.example/en/app-tutorial/"
            }
            // The URL is handed to TutorialMuroActivity and is not opened in an external browser.
            val intent = TutorialMuroActivity.Companion.createIntent(it, url)
            intent?.let(::startActivity)
        }
    }

    /**
     * Chinese locales are resolved the same way as in openAppTutorial, but this selection also has
     * a Korean entry. Korean and Japanese each get their own contact page.
     */
    private fun openSupportForm() {
        context?.let {
            val locale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                it.resources.configuration.locales.get(0)
            } else {
                it.resources.configuration.locale
            }
            val url = when (locale.language) {
                "zh" -> {
                    val script = locale.script
                    if (script.isNullOrBlank()) {
                        if (locale.country == "CN") {
                            "https://vendor.example/cn/contact-cn/"
                        } else "https://vendor.example/zh/contact-zh/"
                    } else {
                        if (locale.script != "Hant") {
                            "https://vendor.example/cn/contact-cn/"
                        } else "https://vendor.example/zh/contact-zh/"
                    }
                }
                "ko" -> "https://vendor.example/en/contact-kr/"
                "ja" -> "https://vendor.example/jp/contact-jp/"
                else -> "https://vendor.example/en/contact-en/"
            }
            // The support screen receives the device serial from the view model along with the
            // locale-specific contact URL.
            val intent = SupportMuroActivity.Companion.createIntent(it, url, binding.viewModel!!.deviceSn.get())
            intent?.let(::startActivity)
        }
    }

    /**
     * No Korean entry here, so a Korean locale falls to the en upload page. Chinese and Japanese
     * resolve as in the other page selectors.
     */
    private fun openCustomPlaylistUpload() {
        context?.let {
            val locale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                it.resources.configuration.locales.get(0)
            } else {
                it.resources.configuration.locale
            }
            val url = when (locale.language) {
                "zh" -> {
                    if (locale.script.isNullOrBlank()) {
                        if (locale.country == "CN") {
                            "https://vendor.example/cn/playlist-upload-cn/"
                        } else "https://vendor.example/zh/playlist-upload-zh/"
                    } else {
                        if (locale.script != "Hant") {
                            "https://vendor.example/cn/playlist-upload-cn/"
                        } else "https://vendor.example/zh/playlist-upload-zh/"
                    }
                }
                "ja" -> "https://vendor.example/jp/playlist-upload-jp/"
                else ->
                    "https://vendor.example/en/playlist-upload-en/"
            }
            // Built through the activity's launcher object, and nothing is started if it returns
            // null.
            val intent = CustomPlaylistActivity.launcher.createIntent(it, url)
            intent?.let(::startActivity)
        }
    }

    private fun launchBindingUser() {
        // Requires a bound device, like the alarm list. The row tied to it stays enabled once a
        // device is paired.
        if (!viewModel.hasBindingDevice.get()) return

        activity?.let {
            // The mode string binding_user selects this screen within MyTalreVexV2Activity.
            it.startActivityForResult(
                MyTalreVexV2Activity.createIntent(it, "binding_user"),
                11212
            )
        }
    }

    private fun openSwitchTalreVex() {
        // Needs only a paired device, not a bound one, so switching stays possible in the second
        // styling branch.
        if (!viewModel.hasPairedDevices.get()) return
        activity?.let {
            it.startActivityForResult(
                MyTalreVexV2Activity.createIntent(it, "switch_muro_box"),
                11212
            )
        }
    }

    private fun openDeviceSettings() {
        // Both checks must pass: the flag, and findBindingDevice returning a device. If either
        // fails, the tap is silently ignored.
        if (!viewModel.hasBindingDevice.get()) return
        val pairingDevice = viewModel.findBindingDevice() ?: return
        this.activity?.let {
            // Launched with plain startActivity, so no result comes back to the host.
            it.startActivity(DeviceSettingActivity.launcher.createIntent(it, pairingDevice))
        }
    }


    /**
     * Opens the site with an external ACTION_VIEW intent rather than an in-app screen. The
     * language choice follows the same rules as the other page selectors.
     */
    private fun openWebsite() {
        context?.let {
            val locale =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    it.resources.configuration.locales[0]
                } else {
                    it.resources.configuration.locale
                }
            val url = when (locale.language) {
                "zh" -> {
                    if (locale.script.isNullOrBlank()) {
                        if (locale.country == "CN") {
                            "https://vendor.example/cn/"
                        } else "https://vendor.example/zh/"
                    } else {
                        if (locale.script != "Hant") {
                            "https://vendor.example/cn/"
                        } else "https://vendor.example/zh/"
                    }
                }
                "ja" -> "https://vendor.example/jp/"
                else -> "https://vendor.example/en/"
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // NEW_TASK together with CLEAR_TASK starts the viewer in a fresh task, clearing that
            // task's previous activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            it.startActivity(intent)
        }
    }

}
