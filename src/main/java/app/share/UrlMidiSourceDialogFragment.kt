/*
 * Asks for a MIDI URL and reports it to the host activity through UrlMidiSourceCallback.
 * createForSong stores a song id in the arguments; on OK the cleaned URL goes to
 * onUrlEnteredForSong when an id is present, otherwise to onUrlEntered. onAttach must have set the
 * callback before a button is pressed.
 */
package app.share

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.torvofen.muro.talrevex.R

/**
 * Dialog to enter a url for midi file and pass it to the host activity to handle
 */

class UrlMidiSourceDialogFragment: DialogFragment() {

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    interface UrlMidiSourceCallback {
        fun onUrlEntered(url: String)
        fun onUrlEnteredForSong(url: String, songId: String)
    }

    companion object {
        private const val ARG_SONG_ID = "song_id"

        fun create(): UrlMidiSourceDialogFragment {
            return UrlMidiSourceDialogFragment()
        }

        fun createForSong(songId: String): UrlMidiSourceDialogFragment {
            return UrlMidiSourceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SONG_ID, songId)
                }
            }
        }
    }

    /**
     * Read lazily on the first OK tap; a missing argument becomes an empty string, so instances
     * from create() report through onUrlEntered.
     */
    private val songId: String by lazy {
        readSongId()
    }

    private fun readSongId(): String {
        return arguments?.getString(ARG_SONG_ID).orEmpty()
    }

    /**
     * Lazy because the input view exists only after the dialog is built; the assertions throw if
     * the dialog or the view is missing.
     */
    private val urlInput: TextInputEditText by lazy {
        findUrlInput()
    }

    private fun findUrlInput(): TextInputEditText {
        return dialog!!.findViewById<TextInputEditText>(R.id.et_midi_url)!!
    }

    private lateinit var urlMidiSourceCallback: UrlMidiSourceCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrown with a message that names the activity.
        try {
            urlMidiSourceCallback = activity as UrlMidiSourceCallback
        } catch (castException: ClassCastException) {
            throw ClassCastException(
                "$activity activity must implement UrlMidiSourceCallback"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.url_midi_source_dialog_title)
            .setMessage(R.string.url_midi_source_dialog_msg)
            .setView(R.layout.dialog_url_midi_source)
            .setPositiveButton(R.string.common_ok) { dialog, id ->
                onPositiveClicked(dialog, id)
            }
            .setNegativeButton(R.string.common_cancel) { dialog, id ->
                onNegativeClicked(dialog, id)
            }
            .create()
    }

    private fun onPositiveClicked(dialog: DialogInterface, id: Int) {
        // Trims, then removes every space and newline, so "  ab c\n" becomes "abc"; other
        // whitespace such as tabs inside the text is kept.
        val inputUrl = urlInput.text.toString().trim().replace(" ", "").replace("\n", "")
        Log.i("UrlMidiSourceFrag", "input url = $inputUrl")
        // isBlank is true for the empty default, which selects the plain callback.
        if (songId.isBlank()) {
            urlMidiSourceCallback.onUrlEntered(inputUrl)
        } else {
            urlMidiSourceCallback.onUrlEnteredForSong(inputUrl, songId)
        }
    }

    private fun onNegativeClicked(dialog: DialogInterface, id: Int) {
        // Nothing to do; the dialog closes itself
    }

}
