package app.connect

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

/// Prompts the user to grant the permissions needed for Bluetooth Low Energy.
//
class RequestPermissionsDialogFragment : DialogFragment() {
    // Reference to the activity that shows the dialog. It is assumed to implement
    // `ProvidePermissionsCallback` and all callback methods are forwarded to it.
    private var listener: ProvidePermissionsCallback? = null

    // Attaches the fragment to a new activity context. It is assumed that it implements the
    // callback interface required to notify the caller of the user's choice.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casts the hosting activity, not the context. A host without the callback fails at
            // attach time, before the dialog shows.
            listener = activity as ProvidePermissionsCallback
        } catch (e: ClassCastException) {
            // Rethrown with the host's description so the crash identifies the activity that is
            // missing the interface.
            throw ClassCastException("${activity.toString()} activity must implement ProvidePermissionsCallback")
        }
    }

    // Prevents the dialog from being canceled by the user.
    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so back and outside taps are ignored and
        // the dialog closes only through its buttons.
        this.isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setMessage(R.string.connect_talrevex_ble_permissions_android)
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

    // Invokes the callback function indicating that permissions should be granted.
    @Suppress("UNUSED_PARAMETER")
    private fun onPositiveClick(dialog: DialogInterface, which: Int): Unit {
        // Nothing is notified if no listener was set.
        listener?.onPermissionsConfirmed()
    }

    // Invokes the callback function indicating that permissions should not be granted.
    @Suppress("UNUSED_PARAMETER")
    private fun onNegativeClick(dialog: DialogInterface, which: Int): Unit {
        listener?.onPermissionsDeclined()
    }

    // Callback interface to notify upstream activity user's decision.
    interface ProvidePermissionsCallback {
        fun onPermissionsConfirmed(): Unit
        fun onPermissionsDeclined(): Unit
    }

    // Creates a new instance of the dialog.
    companion object {
        fun newInstance(): RequestPermissionsDialogFragment {
            // Takes no arguments, so a system-recreated instance matches the one created here.
            return RequestPermissionsDialogFragment()
        }
    }
}
