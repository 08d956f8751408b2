/*
 * Loads the user's offline packages through the view model owned by SelectOfflinePackageActivity
 * and binds that view model to the layout, which displays the list. Errors from the view model are
 * only logged. The toolbar becomes the action bar, with a close icon in place of the up arrow.
 */
package com.torvofen.muro.talrevex.home.mypackage.select

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvofen.muro.talrevex.R
import app.databinding.FragmentSelectOfflinePackageBinding
import app.offline.OfflinePackageViewModel

class SelectOfflinePackageFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectOfflinePackageBinding.inflate(inflater, container, false)

        val selectPlaylistActivity = activity as SelectOfflinePackageActivity
        val viewModel: OfflinePackageViewModel = selectPlaylistActivity.viewModel

        // The fetch starts before the layout is bound, so its results reach the layout through the
        // view model.
        viewModel.fetchOfflinePackages()
        // Using viewLifecycleOwner removes the observer when the view is destroyed, which avoids
        // duplicates after the view is recreated.
        viewModel.errorMessage.observe(viewLifecycleOwner) { onAddSongFailed(it) }
        binding.offlinePackageViewModel = viewModel

        (activity as SelectOfflinePackageActivity).setSupportActionBar(binding.toolbar)

        var sab = (activity as SelectOfflinePackageActivity).supportActionBar
        if (sab != null) {
            sab.setDisplayHomeAsUpEnabled(true)
        }
        sab = (activity as SelectOfflinePackageActivity).supportActionBar
        sab?.setHomeAsUpIndicator(R.drawable.ic_close)
        sab?.setHomeActionContentDescription(R.string.screen_reader_cancel)

        return binding.root
    }

    companion object {
        /**
         * The message argument is ignored. Each failure writes the same fixed log line.
         */
        private fun onAddSongFailed(errorMessage: String?) {
            Log.e("CreatedPlaylistFrag", "add song to package fail")
        }

        fun createInstance(): SelectOfflinePackageFragment {
            return SelectOfflinePackageFragment()
        }
    }
}
