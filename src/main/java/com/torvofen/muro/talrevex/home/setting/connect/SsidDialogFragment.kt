/*
 * Shows an alert dialog titled with a network name that asks for a password and hands the result
 * to the hosting activity. newInstance stores the name and security type in the arguments bundle
 * under fixed keys, and onCreateDialog reads them back into fields. Pressing the positive button
 * reads the password, builds an SsidInfo and passes it to the activity callback captured in
 * onAttach. The password view is looked up lazily from the built dialog, so it can only be read
 * once the dialog exists, as it does in the button handler.
 */
package com.torvofen.muro.talrevex.home.setting.connect

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SsidInfo

class SsidDialogFragment : DialogFragment() {
    interface SsidConfirmCallback {
        fun onSsidConfirmed(ssidInfo: SsidInfo)
    }

    /**
     * The lookup runs on first access, which happens in onConfirm after the dialog has been
     * created; reading it earlier would fail the non-null assertions on the dialog and the view.
     */
    private val passwordField: TextInputEditText by lazy { findPasswordView() }
    private lateinit var ssid: String
    private lateinit var security: String
    private var callback: SsidConfirmCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the callback; if it does not, the cast failure is
            // rethrown with a message naming the activity.
            callback = activity as SsidConfirmCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " activity must implement SsidConfirmCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments fall back to empty strings, so both lateinit fields are set before
        // onConfirm reads them.
        ssid = arguments?.getString("NAME_SSID") ?: ""
        security = arguments?.getString("NAME_SECURITY") ?: ""

        // setup dialog
        return AlertDialog.Builder(requireContext())
                .setTitle(ssid)
                .setMessage(R.string.connect_talrevex_dialog_title)
                .setView(R.layout.dialog_connect_ssid)
                .setPositiveButton(R.string.common_link) { dialog, which -> onConfirm(dialog, which) }
                .setNegativeButton(R.string.common_cancel) { dialog, which -> onCancel(dialog, which) }
                .create()
    }

    private fun findPasswordView(): TextInputEditText {
        return dialog!!.findViewById<TextInputEditText>(R.id.et_ssid_password)!!
    }

    private fun onConfirm(dialog: DialogInterface, which: Int) {
        val password = passwordField.text.toString()

        // When this returns null, nothing reaches the callback and only an error is logged.
        val ssidInfo = SsidInfo.Companion.generateSsidInfo(ssid, security, password)
        if (ssidInfo != null) {
            callback?.onSsidConfirmed(ssidInfo)
        } else {
            Log.e("SsidDialogFragment", "ssidInfo data missing...")
        }
    }

    private fun onCancel(dialog: DialogInterface, which: Int) {
        // Left empty on purpose
    }

    companion object {
        /**
         * These keys must match the ones read in onCreateDialog.
         */
        fun newInstance(ssid: String, security: String): SsidDialogFragment {
            val dialog = SsidDialogFragment()
            val args = Bundle()
            args.putString("NAME_SSID", ssid)
            args.putString("NAME_SECURITY", security)
            dialog.arguments = args
            return dialog
        }
    }
}
