package timesignature

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Offers the time signatures a song can have, 3/4 and 4/4 (the ones the MIDI converter keeps).
 * The pick goes to the host activity, which must implement Listener.
 */
class TimeSignatureDialogFragment : DialogFragment() {

    private lateinit var listener: Listener

    interface Listener {

        fun onTimeSignatureSelected(timeSignature: String)
    }

    companion object {

        private val TIME_SIGNATURES = arrayOf("3/4", "4/4")

        fun create(): TimeSignatureDialogFragment {
            return TimeSignatureDialogFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " activity must implement TimeSignatureDialogFragment.Listener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setItems(TIME_SIGNATURES) { _, which -> listener.onTimeSignatureSelected(TIME_SIGNATURES[which]) }
            .create()
    }
}
