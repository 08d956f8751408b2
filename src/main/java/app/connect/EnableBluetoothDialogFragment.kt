package app.connect

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

/// Prompts the user to enable Bluetooth.
///
class EnableBluetoothDialogFragment : DialogFragment() {
    // Reference to the activity that shows the dialog. It is assumed to implement
    // `EnableBluetoothCallback` and all callback methods are forwarded to it.
    private var listener: EnableBluetoothCallback? = null

    // Attaches the fragment to a new activity context. It is assumed that it implements the
    // callback interface required to notify the caller of the user's choice.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casts the hosting activity, not the context. A host that lacks the callback fails at
            // attach time instead of on a click.
            listener = activity as EnableBluetoothCallback
        } catch (e: ClassCastException) {
            // Rethrown with the host's description so the crash names the activity that is missing
            // the interface.
            throw ClassCastException("${activity.toString()} activity must implement EnableBluetoothCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Left cancelable, so back or an outside tap dismisses the dialog and neither callback
        // runs.
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setMessage(R.string.connect_talrevex_ble_enable)
            .setPositiveButton(R.string.common_ok,
                DialogInterface.OnClickListener(fun (dialog: DialogInterface, which: Int) {
                    onPositiveClick(dialog, which)
                })
            )
            .setNegativeButton(R.string.common_cancel,
                DialogInterface.OnClickListener(fun (dialog: DialogInterface, which: Int) {
                    onNegativeClick(dialog, which)
                })
            )
            .create()

        return alertDialog
    }

    // Invokes the callback function indicating that Bluetooth service should be enabled.
    @Suppress("UNUSED_PARAMETER")
    private fun onPositiveClick(dialog: DialogInterface, which: Int): Unit {
        // Nothing is notified if no listener was set.
        listener?.onBluetoothEnableConfirmed()
    }

    // Invokes the callback function indicating that Bluetooth service should not be enabled.
    @Suppress("UNUSED_PARAMETER")
    private fun onNegativeClick(dialog: DialogInterface, which: Int): Unit {
        listener?.onBluetoothEnableDeclined()
    }

    // Callback interface to notify upstream activity user's decision.
    interface EnableBluetoothCallback {
        fun onBluetoothEnableConfirmed(): Unit
        fun onBluetoothEnableDeclined(): Unit
    }

    // Creates a new instance of the dialog.
    companion object {
        fun newInstance(): EnableBluetoothDialogFragment {
            // No arguments are stored, so recreation by the system yields an identical dialog.
            return EnableBluetoothDialogFragment()
        }
    }
}
