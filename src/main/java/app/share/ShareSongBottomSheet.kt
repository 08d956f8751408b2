/*
 * Bottom sheet that creates and manages a public share link for one song, driven by the search
 * view model owned by HomeActivity. The song comes in through the arguments bundle from
 * newInstance and reaches the view model in onViewCreated, which then asks it to create the link.
 * Each one-shot event from the view model becomes a UI reaction: a dialog, a toast, a system share
 * chooser or dismissal. Two confirmation dialogs feed the user's choice back into the view model,
 * one to share a private song and one to stop sharing.
 */
package app.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.adapter.MusicUtils
import app.databinding.ShareSongSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapePathModel
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.HomeActivity

class ShareSongBottomSheet : BottomSheetDialogFragment() {
    private lateinit var shareSongBottomSheetViewModel: SongShareViewModel
    private var binding: ShareSongSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app's bottom sheet theme. It must be set in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareSongSheetBinding.inflate(inflater, container, false)
        val activity = this.activity as HomeActivity
        // Shared with the activity, so state such as selectedSong remains after this sheet closes.
        shareSongBottomSheetViewModel = activity.searchViewModel
        binding!!.viewModel = shareSongBottomSheetViewModel

        // Every observer is bound to viewLifecycleOwner and registered here, before onViewCreated
        // calls createShareLink, so events from that first request are caught.
        shareSongBottomSheetViewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        // The dialog has no cancel button and cannot be dismissed. Confirming makes the view model
        // try again with shareOrFetchLink.
        shareSongBottomSheetViewModel.notPublicEvent.observe(viewLifecycleOwner) {
            context?.let {
                AlertDialog.Builder(it)
                    .setMessage(R.string.my_compose_dialog_share_song_private_song_msg)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.common_ok)) { dialog, which ->
                        shareSongBottomSheetViewModel.shareOrFetchLink()
                    }
                    .show()
            }
        }

        shareSongBottomSheetViewModel.shareStartEvent.observe(viewLifecycleOwner) {
            Toast.makeText(
                context,
                R.string.my_compose_dialog_share_song_creating_link,
                Toast.LENGTH_SHORT
            ).show()
        }

        shareSongBottomSheetViewModel.shareUrlEvent.observe(viewLifecycleOwner) {
            // A null link is ignored, so no chooser opens.
            it?.let {
                shareLinkViaIntent(it)
            }
        }

        // Despite the event name, this opens the stop-sharing confirmation. Only the OK button
        // calls onUnshareClick. Cancel just closes the dialog.
        shareSongBottomSheetViewModel.copyLinkEvent.observe(viewLifecycleOwner) {
            context?.let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.my_compose_dialog_share_song_stop_sharing)
                    .setMessage(R.string.my_compose_dialog_share_song_stop_sharing_desc)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.common_ok)) { dialog, which ->
                        shareSongBottomSheetViewModel.onUnshareClick()
                    }
                    .setNegativeButton(getString(R.string.common_cancel)) { dialog, which ->

                    }
                    .show()
            }
        }

        shareSongBottomSheetViewModel.unshareEvent.observe(viewLifecycleOwner) {
            Toast.makeText(
                context,
                R.string.my_compose_dialog_share_song_stopping_sharing,
                Toast.LENGTH_SHORT
            ).show()
        }

        shareSongBottomSheetViewModel.closeEvent.observe(viewLifecycleOwner) {
            Toast.makeText(
                context,
                R.string.my_compose_dialog_share_song_sharing_stopped,
                Toast.LENGTH_SHORT
            ).show()
        }

        // Builds a background with only the top two corners rounded by 8 dp, converted to pixels
        // for this screen's density.
        val shapePathModel = ShapePathModel()
        val cornerSize = MusicUtils.fragmentDpToPx(
            this,
            8.0f).toFloat()
        val cornerTreatment = RoundedCornerTreatment(cornerSize)
        shapePathModel.setTopLeftCorner(cornerTreatment)
        shapePathModel.setTopRightCorner(cornerTreatment)
        val shapeMaterialDrawable = MaterialShapeDrawable(shapePathModel)
        // The tint is skipped when no context is attached, and the drawable keeps its default
        // fill.
        context?.let { shapeMaterialDrawable.setTint(ContextCompat.getColor(it, R.color.bgWhite)) }
        binding!!.root.background = shapeMaterialDrawable
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the same key newInstance writes. A sheet made without arguments passes null as the
        // selected song.
        val song = arguments?.getParcelable<SongSimple>("song_simple")
        shareSongBottomSheetViewModel.selectedSong.set(song)
        shareSongBottomSheetViewModel.createShareLink()
    }

    fun shareLinkViaIntent(link: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        context?.let { ctx ->

            val shareIntent = Intent.createChooser(sendIntent, "Share link via")
            // The check runs on the plain send intent, not the chooser. If no app can take
            // text/plain, a toast appears instead of an empty chooser.
            if (sendIntent.resolveActivity(ctx.packageManager) != null)
                ctx.startActivity(shareIntent)
            else
                Toast.makeText(
                    ctx,
                    "No app available to share the link",
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

    companion object {
        /**
         * The only place that sets the song argument, so the sheet should be created through this
         * method.
         */
        fun newInstance(song: SongSimple): ShareSongBottomSheet {
            val bottomSheet = ShareSongBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("song_simple", song)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }
}
