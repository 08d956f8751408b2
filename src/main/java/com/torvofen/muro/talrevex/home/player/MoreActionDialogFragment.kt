/*
 * Shows a one-item list dialog whose only entry reports the song, and passes a tap on it to the
 * host activity through MoreActionCallback. onAttach takes the callback from the activity before
 * the dialog can be shown, so onDialogItemClick can use the lateinit field.
 */
package com.torvofen.muro.talrevex.home.player

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class MoreActionDialogFragment : DialogFragment() {
    companion object {
        fun create(): MoreActionDialogFragment {
            return MoreActionDialogFragment()
        }
    }

    /**
     * which is the item's position in the array built by onCreateDialog; position 0 is the report
     * entry and any other value is ignored.
     */
    private fun onDialogItemClick(which: Int) {
        val callback = createComposeCallback
        when (which) {
            0 -> {
                callback.onReportRequested()
            }
        }
    }

    interface MoreActionCallback {
        fun onReportRequested()
    }

    private lateinit var createComposeCallback: MoreActionCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Instantiate the MoreActionCallback so we can send events to the host
            createComposeCallback = activity as MoreActionCallback
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException(
                (activity?.toString() +
                        " activity must implement MoreActionCallback")
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val actionReportSong =
            getString(R.string.report_song)

        // Item order here must match the positions handled in onDialogItemClick.
        return AlertDialog.Builder(requireContext())
            .setItems(
                arrayOf(actionReportSong)
            ) { _, which ->
                onDialogItemClick(which)
            }
            .create()
    }
}
