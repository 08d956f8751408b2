package com.torvofen.muro.talrevex.home.setting.connect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SsidInfo

/**
 * Asks for a network that is not in the scanned list: its name and, for a secured network, its
 * password. The network is reported to the host as SsidDialogFragment reports a listed one.
 */
class CustomSsidDialogFragment : DialogFragment() {
    private var callback: SsidDialogFragment.SsidConfirmCallback? = null
    private lateinit var ssidField: TextInputEditText
    private lateinit var passwordField: TextInputEditText

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement SsidConfirmCallback, like for SsidDialogFragment.
            callback = activity as SsidDialogFragment.SsidConfirmCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " activity must implement SsidConfirmCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        ssidField = TextInputEditText(context).apply { hint = "Wi-Fi" }
        val passwordView = layoutInflater.inflate(R.layout.dialog_connect_ssid, null)
        passwordField = passwordView.findViewById(R.id.et_ssid_password)!!
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ssidField)
            addView(passwordView)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.connect_talrevex_dialog_title)
            .setView(content)
            .setPositiveButton(R.string.common_link) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    private fun onConfirm() {
        val ssid = ssidField.text.toString()
        val password = passwordField.text.toString()
        // A network typed without a password is taken as open, otherwise as WPA2; these are the
        // security names the box reports in its scan.
        val security = if (password.isEmpty()) "Open" else "WPA2-PSK"
        val ssidInfo = SsidInfo.Companion.generateSsidInfo(ssid, security, password)
        if (ssidInfo != null) {
            callback?.onSsidConfirmed(ssidInfo)
        } else {
            Log.e("CustomSsidDialogFragment", "ssidInfo data missing...")
        }
    }

    companion object {
        fun newInstance(): CustomSsidDialogFragment = CustomSsidDialogFragment()
    }
}
