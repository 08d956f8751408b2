/*
 * Shows an alert dialog whose title, message and button labels come from string resource ids, and
 * reports the user's choice to the hosting activity. newInstance stores only the ids it is given
 * in the arguments bundle, and onCreateDialog reads them back with fallback resources. onAttach
 * binds the activity as the callback before any click can arrive. Each callback receives the
 * fragment's tag rather than the message text, so one activity can tell several dialogs apart.
 */
package messagedialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import util.getInt
import com.torvofen.muro.talrevex.R

class MessageDialogFragment : DialogFragment() {

    interface MessageDialogCallback {

        fun onPositiveClicked(message: String?)

        /**
         * The default only logs, so implementers may leave the negative case out.
         */
        fun onNegativeClicked(message: String?) {
            Log.e("MessageDialogFragment", "onClickNegativeBtn not implement")
        }
    }

    private lateinit var messageDialogCallback: MessageDialogCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface fails here, with the error rethrown
            // under a clearer message.
            messageDialogCallback = activity as MessageDialogCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity.toString()} activity must implement MessageDialogCallback")
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back presses and outside taps report through the negative callback, so callers cannot
        // tell a cancel from the negative button.
        messageDialogCallback.onNegativeClicked(tag)
    }


    companion object {

        fun newInstance(
            @StringRes title: Int? = null, @StringRes msg: Int? = null,
            @StringRes positive: Int? = null, @StringRes negative: Int? = null
        ) = MessageDialogFragment().apply {
            val bundle = Bundle()
            // A null id leaves its key absent, so onCreateDialog uses the fallback; for example,
            // newInstance(msg = x) yields an empty title with OK and Cancel buttons.
            title?.let { bundle.putInt("k_title", it) }
            msg?.let { bundle.putInt("k_msg", it) }
            positive?.let { bundle.putInt("k_positive", it) }
            negative?.let { bundle.putInt("k_negative", it) }
            arguments = bundle
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val title = getInt(arguments, "k_title", R.string.common_empty_string)
        val msg = getInt(arguments, "k_msg", R.string.common_empty_string)
        val positive = getInt(arguments, "k_positive", R.string.common_ok)
        val negative = getInt(arguments, "k_negative", R.string.common_cancel)

        return AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(positive) { _, _ ->
                messageDialogCallback.onPositiveClicked(tag)
            }.setNegativeButton(negative) { _, _ ->
                messageDialogCallback.onNegativeClicked(tag)
            }.create()
    }
}
