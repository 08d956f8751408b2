/*
 * Asks the user to confirm removing a playlist, naming the playlist in the message, and reports a
 * confirmation to the host activity through RemovePlaylistCallback.
 */
package com.torvofen.muro.talrevex.home.songlist.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R

internal class RemovePackageDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(title: String?): RemovePackageDialogFragment {
            val fragment = RemovePackageDialogFragment()
            val args = Bundle()
            // A null title leaves the key out of the bundle, so onCreateDialog falls back to an
            // empty string in the message.
            title?.let {
                args.putString("play_list_title", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var callback: RemovePlaylistCallback

    interface RemovePlaylistCallback {
        fun onConfirm()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the callback; otherwise attaching fails with a
            // ClassCastException that names the activity.
            callback = activity as RemovePlaylistCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity} activity must implement RemovePlaylistCallback")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val playlistTitle = arguments?.getString("play_list_title", "")
        return with(AlertDialog.Builder(requireContext())) {
            setTitle(R.string.remove_playlist_dialog_title)
            setMessage(getString(R.string.remove_playlist_dialog_msg, playlistTitle))
            // Only the positive button reaches the host; the negative button just closes the
            // dialog.
            setPositiveButton(R.string.common_ok) { _, _ -> callback.onConfirm() }
            setNegativeButton(R.string.common_cancel) { _, _ -> }
            return@with create()
        }
    }

}
