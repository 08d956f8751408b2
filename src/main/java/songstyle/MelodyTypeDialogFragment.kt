package songstyle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Offers the melody types (music-box models) a composition can be written for, with the current
 * one checked. The pick goes to the host activity, which must implement Listener.
 */
class MelodyTypeDialogFragment : DialogFragment() {

    private lateinit var listener: Listener

    interface Listener {

        fun onTypeSelected(selectedType: String)
    }

    companion object {

        private const val ARG_MELODY_TYPE = "melody_type"

        // The melody-type codes the app filters and composes for.
        private val MELODY_TYPES = arrayOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20")

        fun newInstance(melodyType: String): MelodyTypeDialogFragment {
            return MelodyTypeDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_MELODY_TYPE, melodyType) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " activity must implement MelodyTypeDialogFragment.Listener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val current = MELODY_TYPES.indexOf(arguments?.getString(ARG_MELODY_TYPE))
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(MELODY_TYPES, current) { dialog, which ->
                listener.onTypeSelected(MELODY_TYPES[which])
                dialog.dismiss()
            }
            .create()
    }
}
