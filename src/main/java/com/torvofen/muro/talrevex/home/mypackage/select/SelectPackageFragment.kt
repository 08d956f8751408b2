/*
 * Lists the user's packages in a paged RecyclerView. Tapping a package asks the view model to add
 * songs to it, and swiping down reloads the listing. Every loaded page list updates the package
 * count in AppSettings and then reruns the onResume logic. That logic hides two views for
 * subscribers, and for everyone else shows them and greys secondText once the count reaches the
 * package limit. The view model comes from SelectPackageActivity. viewDataBinding must be set in
 * onCreateView before onResume or onPackagesLoaded run.
 */
package com.torvofen.muro.talrevex.home.mypackage.select

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import androidx.paging.PagedList
import app.databinding.FragmentSelectPackageBinding
import app.offline.OfflinePackageSongViewModel
import app.offline.PackageSelectAdapter
import app.subscription.AppSettings

class SelectPackageFragment : Fragment() {

    private lateinit var viewDataBinding: FragmentSelectPackageBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        val binding = FragmentSelectPackageBinding.inflate(inflater, container, false)

        val selectPlaylistActivity = activity as SelectPackageActivity
        val viewModel: OfflinePackageSongViewModel = selectPlaylistActivity.viewModel

        // Starts loading the listing before the observers below are attached. Lifecycle-aware
        // observers still receive the current value once they start.
        viewModel.loadOfflinePackages()

        // Each tapped row hands its PackageSimple to selectPackage.
        val packageTitleAdapter = PackageSelectAdapter { packageTitle -> selectPackage(viewModel, packageTitle) }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = packageTitleAdapter

        val fragment: SelectPackageFragment = this

        // All observers use the view lifecycle, so they are removed together with the view.
        viewModel.pagedPackages.observe(viewLifecycleOwner) { packages -> onPackagesLoaded(packageTitleAdapter, fragment, binding, packages) }
        viewModel.listingErrorMessage.observe(viewLifecycleOwner) { errorMessage -> onPackagesLoadFailed(errorMessage) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage -> onAddSongFailed(errorMessage) }
        // The package-limit event leads to openCreateScreen and the song-limit event to
        // openSelectScreen. The event value itself is not used.
        viewModel.packageLimitEvent.observe(viewLifecycleOwner) { unused -> onCreateEvent(fragment, unused) }
        viewModel.songLimitEvent.observe(viewLifecycleOwner) { unused -> onSelectEvent(fragment, unused) }
        // The refresh spinner stays visible until onPackagesLoaded turns it off.
        binding.swipeRefresh.setOnRefreshListener { refreshPackages(viewModel) }

        binding.viewModel = viewModel

        (activity as SelectPackageActivity).setSupportActionBar(binding.toolbar)

        var sab = (activity as SelectPackageActivity).supportActionBar
        if (sab != null) {
            sab.setDisplayHomeAsUpEnabled(true)
        }
        sab = (activity as SelectPackageActivity).supportActionBar
        sab?.setHomeAsUpIndicator(R.drawable.ic_close)
        sab?.setHomeActionContentDescription(R.string.screen_reader_cancel)

        // Stored for onResume, which also runs when onPackagesLoaded calls it directly.
        viewDataBinding = binding

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only a value of true counts as subscribed. Null or false show the views.
        val isSubscribed =
                if (AppSettings.isSubscribed().value == true) {
                    true
                } else false

        if (isSubscribed) {
            viewDataBinding.thirdText.visibility = View.GONE
            viewDataBinding.cardView.visibility = View.GONE
        } else {
            viewDataBinding.thirdText.visibility = View.VISIBLE
            viewDataBinding.cardView.visibility = View.VISIBLE
            // For example, with a limit of 3, a count of 3 turns secondText grey, while a count of
            // 2 leaves its color unchanged. No branch here sets the color back.
            if (AppSettings.packageCount().value!! >= AppSettings.packageLimit()) {
                viewDataBinding.secondText.setTextColor(Color.GRAY)
            }
        }
    }

    private fun openCreateScreen() {
    }

    private fun openSelectScreen() {
    }

    companion object {
        fun createInstance(): SelectPackageFragment {
            val fragment = SelectPackageFragment()
            return fragment
        }

        private fun selectPackage(viewModel: OfflinePackageSongViewModel, packageSimple: PackageSimple) {
            // Every selected package receives the same fixed list of six strings.
            viewModel.addSongToPackage(packageSimple, listOf("GI20","MB40","GI30","GI30F","K15","WG20"))
        }

        private fun onPackagesLoaded(packageTitleAdapter: PackageSelectAdapter, fragment: SelectPackageFragment, viewDataBinding: FragmentSelectPackageBinding, pagedPackages: PagedList<PackageSimple>) {
            packageTitleAdapter.submitList(pagedPackages)
            // The size of the submitted list becomes the package count that onResume compares
            // against the limit.
            AppSettings.packageCount().setValue(pagedPackages.size)
            // Called directly so visibility and color follow the new count without waiting for a
            // lifecycle change.
            fragment.onResume()
            // Ends the spinner started by a swipe refresh.
            viewDataBinding.swipeRefresh.isRefreshing = false
        }

        private fun onPackagesLoadFailed(errorMessage: String?) {
            Log.e("CreatedPlaylistFrag", "get my package fail")
        }

        private fun onAddSongFailed(errorMessage: String?) {
            Log.e("CreatedPlaylistFrag", "add song to package fail")
        }

        private fun onCreateEvent(fragment: SelectPackageFragment, unused: Void?) {
            fragment.openCreateScreen()
        }

        private fun onSelectEvent(fragment: SelectPackageFragment, unused: Void?) {
            fragment.openSelectScreen()
        }

        private fun refreshPackages(viewModel: OfflinePackageSongViewModel) {
            // The new listing arrives through pagedPackages, which runs onPackagesLoaded again.
            viewModel.refreshListing()
        }
    }
}
