/*
 * Shows an alert saying that the update failed, with Retry and Later buttons whose clicks are
 * passed to the host activity through UpdateResultCallback. The callback is bound in onAttach, so
 * attaching to an activity without that interface fails at once.
 */
package com.torvofen.muro.talrevex.intro.update

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class UpdateResultDialogFragment : DialogFragment() {

    private lateinit var resultCallback: UpdateResultCallback

    companion object {
        fun create() = UpdateResultDialogFragment()
    }

    interface UpdateResultCallback {
        fun onRetry()
        fun onLater()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Rethrows the failed cast with a message naming the activity, and a null activity
            // prints as "null".
            resultCallback = activity as UpdateResultCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity?.toString()} activity must implement UpdateCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with requireContext, so this must only run while the fragment is attached.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.muro_box_update_fail_title)
            .setMessage(getString(R.string.muro_box_update_fail_message))
            .setPositiveButton(R.string.common_retry, this::onRetryClicked)
            .setNegativeButton(R.string.common_later, this::onLaterClicked)
            .create()
    }

    /**
     * Only the host callback runs here, and AlertDialog closes itself after either button is
     * clicked.
     */
    private fun onRetryClicked(dialog: DialogInterface, which: Int) {
        resultCallback.onRetry()
    }

    private fun onLaterClicked(dialog: DialogInterface, which: Int) {
        resultCallback.onLater()
    }
}
