/*
 * Hosts a MIDI-to-song conversion screen whose view model comes from MidiConverterActivity, and
 * turns that view model's events into file picking, navigation and error exits. onCreateView must
 * run first, because it creates the binding and registers the observers; onResume then starts the
 * conversion with the app's files directory. A missing MIDI opens the system document picker, and
 * a picked or named URI is resolved to a display name and passed back to the view model for
 * conversion. A produced draft gets its tempo and time signature from the first MIDI track before
 * the compose or config screen opens. Any failure closes the host activity with a toast.
 */
package com.torvofen.muro.talrevex.home.mycompose.converter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongDraft
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeActivity
import com.torvofen.muro.talrevex.home.mycompose.config.ComposeConfigActivity
import midi.converter.ui.MidiConverterViewModel
import app.databinding.MidiConverterFragBinding
import com.leff.midi.event.meta.TimeSignature
import com.leff.midi.event.meta.Tempo
import com.leff.midi.MidiFile

class MidiConverterFragment : Fragment() {

    /**
     * Assigned in onCreateView; every other member reaches the view model through it, so using it
     * before onCreateView throws.
     */
    private lateinit var viewDataBinding: MidiConverterFragBinding

    companion object {
        fun newInstance(): MidiConverterFragment {
            return MidiConverterFragment()
        }

        private const val TAG = "MidiConverterFragment"
        /**
         * Matched in onActivityResult to recognise the document picker's result.
         */
        private const val PICK_AUDIO_REQUEST_CODE = 55678
    }

    /**
     * Reads DISPLAY_NAME from the first row the content resolver returns; a null or empty cursor,
     * or a missing column, falls back to the last path segment, so a URI ending in /docs/song.mid
     * yields "song.mid".
     */
    private fun getFileName(uri: Uri): String {
        val cursor = context?.contentResolver?.query(uri, null, null, null, null)
        return cursor?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            if (index == -1) return@use null
            cursor.getString(index)
        } ?: uri.pathSegments.last()
    }

    /**
     * Reached through midiNameEvent; it makes the same convertFile call as the non-edit branch of
     * onActivityResult, with null as the second argument.
     */
    private fun handleMidiUri(stringUri: String) {
        val uri = stringUri.toUri()
        val filename = getFileName(uri)
        val viewModel = viewDataBinding.viewModel
        viewModel?.convertFile(uri, null, filename)
    }

    /**
     * Bound to midiMissingEvent, which carries no payload, so the argument goes unused.
     */
    private fun MidiConverterViewModel.requestPickFile(data: Void?) = openFilePicker()

    /**
     * A draft with a non-blank songId goes straight to ComposeActivity, and a blank one goes to
     * ComposeConfigActivity with the flag true. Either way the host activity finishes. A null
     * draft (no result, no URI, no context, or an unreadable or trackless MIDI file) fires
     * errorEvent instead, which requestExitMidi answers.
     */
    private fun MidiConverterViewModel.createDraft(
        result: SongDraft?
    ) {
        /* Calc new song bpm and time signature based on midi file */
        val draft = applyMidiMetadata(result)
        if (draft != null) {
            Log.i(TAG, "song draft generated: $draft")
            activity?.apply {
                val intent = if (draft.songId.isNotBlank()) {
                    ComposeActivity.createIntent(this, draft)
                } else {
                    ComposeConfigActivity.Companion.createIntent(this, draft, true)
                }
                startActivity(intent)
                finish()
            }
        } else {
            Log.e(TAG, "cant not open midi uri: ${result?.midiFileUri}")
            errorEvent.call()
        }
    }

    /**
     * Handles errorEvent; a cancelled picker and a failed draft both end here, with the
     * load-failure toast and the host activity closed.
     */
    private fun MidiConverterViewModel.requestExitMidi(data: Void?) {
        activity?.apply {
            Toast.makeText(
                this,
                R.string.midi_converter_msg_load_file_fail,
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    private fun MidiConverterViewModel.viewMidiMessage(message: String) {
        openSystemMaintenance(message)
    }

    private fun MidiConverterViewModel.viewMidiName(stringUri: String) {
        handleMidiUri(stringUri)
    }

    /**
     * Returns a new SongDraft that keeps every field of the input but replaces bpm and scale with
     * values read from the file. It returns null when the input, URI or context is missing or the
     * file has no tracks; runCatching turns a parse exception into null too.
     */
    private fun applyMidiMetadata(result: SongDraft?): SongDraft? {
        if (result == null) return null

        val midiFileUri = result.midiFileUri ?: return null

        val contentResolver = context?.contentResolver ?: return null

        contentResolver.openInputStream(midiFileUri)?.use { inputStream ->
            val midiFile = runCatching { MidiFile(inputStream) }.getOrNull()
                ?.takeIf { it.trackCount >= 1 } ?: return null
            // Only track 0 is scanned, so tempo or time-signature events in later tracks have no
            // effect.
            val trackEvents = midiFile.tracks[0].events

            // The first Tempo wins. With no tempo event the draft gets 60 bpm.
            val bpm = trackEvents
                .filterIsInstance<Tempo>()
                .firstOrNull()
                ?.bpm ?: 60.0f

            // Only 3/4 and 4/4 survive. For example, 6/8 or 3/8 becomes "4/4", as does a track
            // with no TimeSignature.
            val songScale = trackEvents
                .filterIsInstance<TimeSignature>()
                .firstOrNull()
                ?.takeIf { it.numerator in 3..4 && it.realDenominator == 4 }
                ?.let { timeSignature ->
                    "${timeSignature.numerator}/${timeSignature.realDenominator}"
                }
                ?: "4/4"

            return SongDraft(
                result.songId,
                result.songName,
                result.isPublic,
                result.isCommentOpen,
                result.description,
                result.songStyle,
                bpm,
                songScale,
                midiFileUri,
                result.songMelodyType
            )
        }

        // Reached only when openInputStream returns null.
        return null
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("audio/mid", "audio/midi")
            )
            .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(intent, PICK_AUDIO_REQUEST_CODE)
    }

    /**
     * Nothing starts when the fragment has no context or when newIntent returns null.
     */
    private fun openSystemMaintenance(message: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            intent?.let {
                startActivity(intent)
            }
        }
    }

    /**
     * Any result other than an OK from the picker request, including a cancel or another request
     * code, fires errorEvent and so closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult: $requestCode $resultCode $data")

        if (requestCode == PICK_AUDIO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.also { uri ->
                Log.i(TAG, "uri: $uri")
                val contentResolver = context?.contentResolver
                // A persistable grant keeps the document URI usable after this process ends, which
                // a plain ACTION_OPEN_DOCUMENT grant does not.
                contentResolver?.takePersistableUriPermission(
                    uri,
                    (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                )

                val filename = getFileName(uri)
                // In edit mode the file is converted into the current song by URI alone; otherwise
                // a new conversion gets the resolved filename.
                if (viewDataBinding.viewModel?.isEditMode() == true) {
                    viewDataBinding.viewModel?.convertCurrentSong(uri)
                } else {
                    viewDataBinding.viewModel?.convertFile(
                        uri,
                        null,
                        filename
                    )
                }
            }
        } else {
            viewDataBinding.viewModel?.errorEvent?.call()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MidiConverterFragBinding.inflate(inflater, container, false)
        // The cast requires MidiConverterActivity as host; the observers are bound to this
        // fragment's lifecycle.
        val viewModel = (activity as MidiConverterActivity).createViewModel()
        viewModel.apply {
            midiMissingEvent.observe(this@MidiConverterFragment) { data: Void? -> requestPickFile(data) }
            draftEvent.observe(this@MidiConverterFragment) { result: SongDraft? -> createDraft(result) }
            errorEvent.observe(this@MidiConverterFragment) { data: Void? -> requestExitMidi(data) }
            messageEvent.observe(this@MidiConverterFragment) { message: String -> viewMidiMessage(message) }
            midiNameEvent.observe(this@MidiConverterFragment) { stringUri: String -> viewMidiName(stringUri) }
        }
        binding.viewModel = viewModel
        this.viewDataBinding = binding
        return binding.root
    }

    /**
     * Starts the conversion when the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, and passes null when the fragment has no
        // context.
        viewDataBinding.viewModel?.startConversion(context?.filesDir)
    }
}
