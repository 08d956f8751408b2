package app.connect

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

/// Prompts the user to enable location services.
///
class EnableLocationDialogFragment : DialogFragment() {
    // Reference to the activity that shows the dialog. It is assumed to implement
    // `EnableLocationCallback` and all callback methods are forwarded to it.
    private var listener: EnableLocationCallback? = null

    // Attaches the fragment to a new activity context. It is assumed that it implements the
    // callback interface required to notify the caller of the user's choice.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casts the hosting activity, not the context argument. A host that lacks the callback
            // fails here at attach time rather than on the first button click.
            listener = activity as EnableLocationCallback
        } catch (e: ClassCastException) {
            // Rethrown with the host's description so the crash names the activity that is missing
            // the interface.
            throw ClassCastException("${activity.toString()} activity must implement EnableLocationCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog stays cancelable, so back or an outside tap closes it without calling either
        // callback.
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setMessage(R.string.connect_talrevex_location_enable)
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

    // Invokes the callback function indicating that location services should be enabled.
    @Suppress("UNUSED_PARAMETER")
    private fun onPositiveClick(dialog: DialogInterface, which: Int): Unit {
        // Nothing is notified if no listener was set.
        listener?.onEnableConfirmed()
    }

    // Invokes the callback function indicating that location services should not be enabled.
    @Suppress("UNUSED_PARAMETER")
    private fun onNegativeClick(dialog: DialogInterface, which: Int): Unit {
        listener?.onEnableDeclined()
    }

    // Callback interface to notify upstream activity user's decision.
    interface EnableLocationCallback {
        fun onEnableConfirmed(): Unit
        fun onEnableDeclined(): Unit
    }

    // Creates a new instance of the dialog.
    companion object {
        fun newInstance(): EnableLocationDialogFragment {
            // Holds no arguments or state, so an instance the system recreates with the no-arg
            // constructor behaves the same.
            return EnableLocationDialogFragment()
        }
    }
}
