/*
 * Builds a confirmation dialog whose title, message and action kind are read from the arguments
 * that newInstance stores. Tapping the positive button calls the matching method on the host
 * activity. onAttach checks that the activity implements the callback interface. The action kind
 * is stored as an enum ordinal, so it is restored by position in the InteractType constants.
 */
package songlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

class SongListDialogFragment : DialogFragment() {
    enum class InteractType {
        RemoveSong,
        CancelFollow,
        ReplaceOfflineContent,
    }

    interface SongListInteractionCallback {
        fun onRemoveSong()
        fun onReplaceOfflineContent()
        fun onCancelFollow()
    }

    private lateinit var callback: SongListInteractionCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity, not a parent fragment, must implement the interface. Otherwise
            // attaching fails with a ClassCastException that names the activity.
            callback = activity as SongListInteractionCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity activity must implement SongListInteractionCallback")
        }
    }

    private fun parseInteractType(bundle: Bundle): SongListDialogFragment.InteractType? {
        // -1 marks a missing key, and null is returned in that case. Any other value is used
        // directly as an index into values().
        val interactTypeOrdinal = bundle.getInt("interact_type", -1)
        return if (interactTypeOrdinal != -1) {
            SongListDialogFragment.InteractType.values()[interactTypeOrdinal]
        } else {
            null
        }
    }

    private fun parseTitle(bundle: Bundle): String {
        // A missing title or message gives an empty string.
        return bundle.getString("play_song_title", "")
    }

    private fun parseMessage(bundle: Bundle): String {
        return bundle.getString("play_song_msg", "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val interactType = arguments?.let { parseInteractType(it) }
        val defaultPositiveBtnName = getString(R.string.common_remove)
        // Only ReplaceOfflineContent changes the label. Every other kind, and a missing kind,
        // shows the remove label.
        val positiveBtnName = if (interactType == InteractType.ReplaceOfflineContent) {
            getString(R.string.common_replace)
        } else {
            defaultPositiveBtnName
        }
        return AlertDialog.Builder(requireActivity())
            .setTitle(arguments?.let { parseTitle(it) })
            .setMessage(arguments?.let { parseMessage(it) })
            .setPositiveButton(positiveBtnName) { _, _ ->
                val arg = arguments
                // The kind is read again from the arguments when the button is clicked. When it is
                // missing, the button just closes the dialog.
                val interactType = arg?.let { parseInteractType(it) }
                when (interactType) {
                    InteractType.RemoveSong -> callback.onRemoveSong()
                    InteractType.CancelFollow -> callback.onCancelFollow()
                    InteractType.ReplaceOfflineContent -> callback.onReplaceOfflineContent()
                    else -> {}
                }
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .create()
    }

    companion object {
        fun newInstance(interactType: SongListDialogFragment.InteractType, title: String, msg: String): SongListDialogFragment {
            val fragment = SongListDialogFragment()
            val bundle = Bundle()
            // The ordinal is what parseInteractType reads back, so reordering the enum constants
            // changes how stored arguments are interpreted.
            bundle.putInt("interact_type", interactType.ordinal)
            bundle.putString("play_song_title", title)
            bundle.putString("play_song_msg", msg)
            fragment.arguments = bundle
            return fragment
        }
    }
}
