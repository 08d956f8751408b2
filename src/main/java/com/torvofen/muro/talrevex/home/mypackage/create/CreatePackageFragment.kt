/*
 * Screen for creating a package, optionally with one song ID that createInstance places in the
 * fragment's arguments and onCreate reads back. onCreateView gets the view model from
 * CreatePackageActivity, subscribes to its preview bitmap and then asks it to prepare the preview,
 * so the image view shows the result. The create menu item passes the stored song ID to the view
 * model's createPackage. Taps after the first are only logged.
 */
package com.torvofen.muro.talrevex.home.mypackage.create

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvofen.muro.talrevex.R
import app.databinding.CreatePackageBinding

class CreatePackageFragment : Fragment() {

    private lateinit var viewDataBinding: CreatePackageBinding
    /**
     * Null when there are no arguments or when createInstance received null.
     */
    private var songIdToAdd: String? = null
    /**
     * Counts accepted create taps. Nothing in this class resets it, so each fragment instance
     * calls createPackage at most once.
     */
    private var clickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the fragment does not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        val args = arguments
        if (args != null) {
            songIdToAdd = args.getString(SONG_ID_TO_ADD_ARG)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_playlist, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CreatePackageBinding.inflate(inflater, container, false)

        val createPackageActivity = activity as CreatePackageActivity
        val viewModel = createPackageActivity.viewModel
        // The fragment itself is the lifecycle owner, so bitmaps arrive only while the fragment is
        // at least started.
        viewModel.previewBitmap.observe(this) { bitmap -> setPreviewBitmap(bitmap) }
        viewModel.preparePreview()

        binding.viewModel = viewModel
        // Kept in a field because setPreviewBitmap and onOptionsItemSelected run later and need
        // the same binding.
        viewDataBinding = binding;

        (activity as CreatePackageActivity).setSupportActionBar(viewDataBinding.toolbar)

        val sab = (activity as CreatePackageActivity).supportActionBar
        if (sab != null) {
            sab.setDisplayHomeAsUpEnabled(true)
        }
        val aBar = (activity as CreatePackageActivity).supportActionBar
        aBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        aBar?.setHomeActionContentDescription(R.string.screen_reader_cancel)

        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handle = true
        if (item.itemId == R.id.add_playlist_create) {
            // protect against double clicking
            if (clickCount == 0) {
                Log.d("CreatePackageFragment", "clickNormal")
                clickCount++

                viewDataBinding.viewModel?.createPackage(songIdToAdd)
            } else {
                Log.d("CreatePackageFragment", "clickDoubleTime")
            }
        } else {
            // Other items, such as the close icon, go to the default handling, and its result is
            // returned.
            handle = super.onOptionsItemSelected(item)
        }
        return handle
    }

    /**
     * A null bitmap clears the image view.
     */
    private fun setPreviewBitmap(bitmap: Bitmap?) {
        viewDataBinding.imageView.setImageBitmap(bitmap)
    }

    companion object {
        /**
         * Shared by createInstance and onCreate, so both sides use the same key.
         */
        private const val SONG_ID_TO_ADD_ARG = "song_id_to_add"

        fun createInstance(songIdToAdd: String?): CreatePackageFragment {
            val fragment = CreatePackageFragment()
            val args = Bundle()
            args.putString(SONG_ID_TO_ADD_ARG, songIdToAdd)
            fragment.arguments = args
            return fragment
        }
    }
}
