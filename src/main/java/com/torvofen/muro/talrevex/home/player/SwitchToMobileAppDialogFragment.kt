/*
 * Shows a confirm dialog with a title and message taken from its arguments, falling back to
 * built-in text when either is missing or empty. The OK button calls onFinished on the host
 * activity, which must implement FinishResultCallback; onAttach throws if it does not. Cancel only
 * closes the dialog. The dialog cannot be cancelled, so the user has to press one of the two
 * buttons.
 */
package com.torvofen.muro.talrevex.home.player

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class SwitchToMobileAppDialogFragment : DialogFragment() {

    /**
     * Set in onAttach from the host activity, so it is ready before any button can be clicked.
     */
    private lateinit var resultCallback: FinishResultCallback

    companion object {
        fun newInstance(title: String, message: String): SwitchToMobileAppDialogFragment {
            val frag = SwitchToMobileAppDialogFragment()
            val args = Bundle()

            args.putString("title", title)
            args.putString("message", message)

            frag.arguments = args
            return frag
        }
    }

    private fun getMessage(): String {
        // takeIf treats null and "" alike: an empty message argument gets the default text, just
        // as a missing one does. The same holds for the title in getTitle.
        return arguments?.getString("message").takeIf { !it.isNullOrEmpty() } ?: "Muro Box is in use, cannot play music from Muro Box"
    }

    private fun getTitle(): String {
        return arguments?.getString("title").takeIf { !it.isNullOrEmpty() } ?: "Play from mobile app instead"
    }

    private fun onPositiveClicked(di: DialogInterface, i: Int) {
        resultCallback.onFinished()

    }

    /**
     * Left empty on purpose, because AlertDialog already closes the dialog after a button click
     * and nothing else needs to happen.
     */
    private fun onNegativeClicked(di: DialogInterface, i: Int) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            resultCallback = activity as FinishResultCallback
        } catch (e: ClassCastException) {
            // Rethrows with the activity's description so the log shows which host is missing the
            // interface.
            throw ClassCastException("${activity?.toString()} activity must implement FinishResultCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches do nothing, so one of the buttons is the only way out.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.StyleUpdateDialog)
            .setTitle(getTitle())
            .setMessage(getMessage())
            .setPositiveButton(R.string.common_ok, this::onPositiveClicked)
            .setNegativeButton(R.string.common_cancel, this::onNegativeClicked)
            .create()

    }


    interface FinishResultCallback {
        fun onFinished()
    }

}
