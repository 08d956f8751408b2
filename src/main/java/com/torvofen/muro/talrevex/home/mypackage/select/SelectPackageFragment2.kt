/*
 * Shows the packages a song can be added to, in a paged list inside a swipe-to-refresh layout,
 * using the view model owned by the hosting SelectTotalPackageActivity. onCreateView asks that
 * view model to load offline and customized packages, and wires the adapter's selection to
 * addSongToPackage. It also observes the paged list, the error messages and the limit events with
 * the view's lifecycle. Each loaded list updates the shared AppSettings package count and re-runs
 * onResume. For subscribers onResume hides the subtitle and header card; for others it shows them
 * and greys the title once the count reaches the package limit.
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
import app.databinding.SelectTotalPackageBinding
import app.offline.AddSongToPackageViewModel
import app.offline.PackageSelectAdapter
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import androidx.paging.PagedList

class SelectPackageFragment2 : Fragment() {

    /**
     * Assigned at the end of onCreateView; onResume reads it, so onResume must not run before the
     * view exists.
     */
    private lateinit var viewDataBinding: SelectTotalPackageBinding

    companion object {
        fun create(): SelectPackageFragment2 {
            return SelectPackageFragment2()
        }
    }

    private fun onPackageSelected(vm: AddSongToPackageViewModel, packageSimple: PackageSimple) {
        vm.addSongToPackage(packageSimple)
    }

    /**
     * Publishes the list size as the package count, then calls onResume directly so the header
     * reflects the new count without waiting for a real resume, and finally ends the refresh
     * spinner.
     */
    private fun onPackagesLoaded(adapter: PackageSelectAdapter, binding: SelectTotalPackageBinding, packages: PagedList<PackageSimple>) {
        adapter.submitList(packages)
        AppSettings.packageCount().value = packages.size
        onResume()
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onGetPackagesFailed(message: String?) {
        Log.e("CreatedPlaylistFrag", "get my package fail")
    }

    private fun onAddSongFailed(message: String?) {
        Log.e("CreatedPlaylistFrag", "add song to package fail")
    }

    private fun onCreateSucceeded() {
        onPlaylistCreated()
    }

    private fun onCreateFailed() {
        onPlaylistCreateFailed()
    }

    /**
     * Triggered by the swipe gesture; the spinner stays on until the next paged list arrives in
     * onPackagesLoaded.
     */
    private fun onRefreshRequested(vm: AddSongToPackageViewModel) {
        vm.refreshListing()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SelectTotalPackageBinding.inflate(inflater, container, false)
        // Casts the host; attaching this fragment to any other activity throws ClassCastException
        // here.
        val homeActivity = activity as SelectTotalPackageActivity
        val vm = homeActivity.viewModel
        vm.loadOfflinePackages()
        vm.loadCustomizedPackages()
        val adapter = PackageSelectAdapter(
            { this.onPackageSelected(vm, it) }
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        vm.pagedPackages.observe(viewLifecycleOwner) {
            this.onPackagesLoaded(adapter, binding, it)
        }
        vm.listingErrorMessage.observe(viewLifecycleOwner) {
            this.onGetPackagesFailed(it)
        }
        vm.errorMessage.observe(viewLifecycleOwner) {
            this.onAddSongFailed(it)
        }
        vm.packageLimitEvent.observe(viewLifecycleOwner) {
            this.onCreateSucceeded()
        }
        vm.songLimitEvent.observe(viewLifecycleOwner) {
            this.onCreateFailed()
        }
        binding.swipeRefresh.setOnRefreshListener { this.onRefreshRequested(vm) }
        homeActivity.apply {
            binding.viewModel = vm
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            supportActionBar?.setHomeActionContentDescription(R.string.screen_reader_cancel)

        }
        viewDataBinding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (AppSettings.isSubscribed().value == true) {
            viewDataBinding.apply {
                textSubtitle.visibility = View.GONE
                cardHeader.visibility = View.GONE
            }
        } else {
            viewDataBinding.apply {
                textSubtitle.visibility = View.VISIBLE
                cardHeader.visibility = View.VISIBLE
                // Requires packageCount to hold a value for non-subscribers; with a limit of 5, a
                // count of 5 or more turns the title grey, while lower counts leave its color as
                // it was.
                val packageCountValue = AppSettings.packageCount().value!!
                if (packageCountValue >= AppSettings.packageLimit()) {
                    textTitle.setTextColor(Color.GRAY);
                }
            }
        }
    }

    private fun onPlaylistCreated() {

    }

    private fun onPlaylistCreateFailed() {

    }
}
