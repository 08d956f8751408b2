/*
 * Shows an alert asking whether to leave without saving and passes the user's choice to the host
 * activity through DialogCallback. onAttach casts the activity to that callback, so the host must
 * implement it. The positive button reports onDiscard, the negative button reports onReturn, and
 * cancelling the dialog (back press or touch outside) reports onCancelled.
 */
package com.torvofen.muro.talrevex.home.mycompose.compose

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class LeaveWithoutSavingDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateDialog, so the button
     * and cancel handlers always find it set.
     */
    private lateinit var callback: DialogCallback

    interface DialogCallback {

        fun onReturn()

        fun onCancelled()

        fun onDiscard()
    }

    companion object {

        fun create(): LeaveWithoutSavingDialogFragment {
            return LeaveWithoutSavingDialogFragment()
        }
    }

    private fun onNotSaveClicked(dialog: DialogInterface, which: Int) {
        callback.onDiscard()
    }

    private fun onReturnClicked(dialog: DialogInterface, which: Int) {
        callback.onReturn()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails when the host does not implement DialogCallback; the exception is
            // rethrown with the activity's name so the message shows which screen lacks it.
            callback = activity as DialogCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " activity must implement DialogCallback")
        }
    }

    /**
     * A button press dismisses the dialog rather than cancelling it, so onCancelled never fires in
     * addition to onDiscard or onReturn.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback.onCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.compose_dialog_leave_without_saving_title)
            .setMessage(R.string.compose_dialog_leave_without_saving_content)
            .setPositiveButton(R.string.common_not_save) { di: DialogInterface, i: Int -> onNotSaveClicked(di, i) }
            .setNegativeButton(R.string.common_return) { di: DialogInterface, i: Int -> onReturnClicked(di, i) }
            .create()
    }
}
