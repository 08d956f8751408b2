/*
 * Edits which of a song's style categories are ticked and returns a new SongStyle to the host.
 * newInstance parcels the current SongStyle into the arguments. onAttach takes the activity as
 * Listener and otherwise fails with a ClassCastException that names it. onCreateDialog rebuilds
 * the choices from the argument each time it runs. Only the OK button reports; cancelling sends
 * nothing.
 */
package songstyle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.adapter.MusicUtils
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongStyle

/**
 * Lets the user tick any number of the supported music styles. The picked styles go to the host
 * activity, which must implement Listener.
 */
class MusicStyleDialogFragment : DialogFragment() {

    private lateinit var listener: Listener

    interface Listener {

        fun onSongStyleSelected(songStyle: SongStyle)
    }

    companion object {

        fun newInstance(songStyle: SongStyle): MusicStyleDialogFragment {
            val frag = MusicStyleDialogFragment()
            val args = Bundle()
            args.putParcelable("song_style", songStyle)
            frag.arguments = args
            return frag
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity?.toString() + " activity must implement MusicStyleDialogFragment.Listener")
        }
    }

    /**
     * Works on a copy of the flags, so cancelling leaves the draft's styles as they were.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the argument is missing, so the fragment must be made through newInstance.
        val songStyle = requireArguments().getParcelable<SongStyle>("song_style")!!
        val categories = songStyle.supportCategoryList
        val checked = songStyle.selectedStyle.copyOf()
        // A category with no string resource is shown by its raw name.
        val labels = Array<CharSequence>(categories.size) { i ->
            MusicUtils.styleNameToStringRes(categories[i])?.let { getString(it) } ?: categories[i]
        }
        // checked[i] belongs to categories[i]; ticks write into that array, and OK wraps it with
        // the unchanged category list.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.compose_setting_hint_style)
            .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.common_ok) { _, _ -> listener.onSongStyleSelected(SongStyle(checked, categories)) }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }
}
