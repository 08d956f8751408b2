/*
 * Asks the user to confirm deleting a song and reports the confirmation to the host activity
 * through DeleteSongCallback. The dialog is built either from a SongSimple or from a name alone,
 * and its arguments bundle holds whichever was given, so it survives recreation. The message uses
 * the SongSimple's name when one is present and the stored name otherwise. Confirming calls
 * onDeleteSong with the SongSimple, which is null for a dialog built by name.
 */
package com.torvofen.muro.talrevex.home.mycompose.config

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongSimple

class DeleteSongDialogFragment : DialogFragment() {

    private lateinit var callback: DeleteSongCallback

    interface DeleteSongCallback {

        fun onDeleteSong(songSimple: SongSimple?)
    }

    companion object {

        fun newInstance(songSimple: SongSimple): DeleteSongDialogFragment {

            val frag = DeleteSongDialogFragment()
            val args = Bundle()
            args.putParcelable("song_simple", songSimple)
            frag.arguments = args
            return frag
        }

        fun newInstanceByName(songName: String): DeleteSongDialogFragment {
            val frag = DeleteSongDialogFragment()
            val args = Bundle()
            args.putString("song_name", songName)
            frag.arguments = args
            return frag
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement DeleteSongCallback; otherwise the cast error is rethrown
            // with the activity's name.
            callback = activity as DeleteSongCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " activity must implement DeleteSongCallback")
        }

    }

    /**
     * Read from the arguments once, on first use; null for dialogs from newInstanceByName, which
     * store only "song_name".
     */
    private val songSimple: SongSimple? by lazy {
        val bundle = arguments
        if (bundle != null) {
            bundle.getParcelable<SongSimple>("song_simple")
        } else null

    }

    /**
     * Falls back to an empty string when "song_name" is missing, as in dialogs from newInstance,
     * which take their name from songSimple instead.
     */
    private val songName: String by lazy {
        arguments?.getString("song_name") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val simple = songSimple
        val songName1 = if (simple != null) simple.songName else songName
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.compose_setting_dialog_delete_title)
            .setMessage(getString(R.string.compose_setting_dialog_delete_msg, songName1))
            .setPositiveButton(R.string.common_delete) { dialog, which -> onDeleteConfirmed(dialog, which) }
            .setNegativeButton(R.string.common_cancel) { dialog, which -> onCancelClicked(dialog, which) }
            .create()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // Passes songSimple, which is null for a dialog built by name, so the callback must accept
        // null.
        callback.onDeleteSong(songSimple)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        // nothing to do, the dialog dismisses itself
    }
}
