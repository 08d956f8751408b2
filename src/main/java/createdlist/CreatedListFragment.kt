/*
 * Shows the user's own packages in a two-column grid that reads its list from the host's shared
 * list view model. Taps go back to that view model together with the current melody-type filter.
 * onCreateView takes both view models from the host and builds the adapter. It then hides the page
 * parts this screen does not use and observes the list, error and empty-result streams. A
 * pull-to-refresh asks the view model to reload, and the next list delivery stops the spinner.
 */
package createdlist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.FragmentArgs
import app.adapter.MusicUtils.dpToPx
import app.databinding.PackageListBinding2
import app.packages.PackageListAdapter
import app.packages.SimpleGridSpacingDecoration
import app.subscription.AppSettings
import app.torvonix.TorvoNixListViewModel
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import melodytype.MelodyTypeSelectionViewModel

/**
 * "My created list", the middle page of the My playlists tab: the packages the user made
 * (GET packages/my_own_packages/{page}/), two to a row. A tap opens a package and its play icon
 * plays it, through the host's libraryViewModel events; the host must be HomeActivity.
 */
class CreatedListFragment : Fragment() {
    /**
     * Both fields are set only in onCreateView, from the host; the click handlers read them, which
     * happens only once the grid exists.
     */
    private lateinit var viewModel: TorvoNixListViewModel
    private lateinit var melodyTypeSelectionViewModel: MelodyTypeSelectionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PackageListBinding2.inflate(inflater, container, false)

        val homeActivity = activity as HomeActivity
        // The host creates libraryViewModel before it shows the My playlists tab.
        viewModel = homeActivity.libraryViewModel!!
        // The shared filter; its chosen models go with every open and play request from this page.
        melodyTypeSelectionViewModel = homeActivity.playerStatusViewModel

        // The function references are passed by position, so their order must follow the adapter's
        // constructor: open, play, lock-icon tap, box-icon tap, empty action.
        val adapter = PackageListAdapter(
            ::onPackageClick,
            ::onPlayClick,
            ::showLockIconMessage,
            ::showTalreVexIconMessage,
            ::onEmptyAction
        )
        binding.recyclerPackages.apply {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter
            // 16 dp of spacing between cells, converted to pixels for the screen's density.
            addItemDecoration(SimpleGridSpacingDecoration(dpToPx(resources, 16f), resources))
            itemAnimator = DefaultItemAnimator()
        }

        // Only the list and its empty hint belong to this page.
        binding.layoutEmpty.visibility = View.GONE
        binding.layoutContent.visibility = View.GONE
        binding.textCount.visibility = View.GONE
        binding.imageBadge.visibility = View.GONE
        binding.cardDelete.visibility = View.GONE
        binding.textEmpty.visibility = View.GONE

        // Each delivery replaces the whole adapter list and also refreshes the package count
        // stored in AppSettings.
        viewModel.pagedList.observe(viewLifecycleOwner) { packages ->
            adapter.submitList(packages)
            // The create limit in MyPackageFragment counts the user's own packages.
            AppSettings.packageCount().value = packages.size
            // A refresh keeps spinning until the list it asked for arrives here.
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Log.e("CreatedListFragment", "get my package fail")
        }
        // emptyResult may be null, and then the empty hint stays hidden; a null value also counts
        // as not empty.
        viewModel.emptyResult?.observe(viewLifecycleOwner) { empty ->
            binding.textEmpty.visibility = if (empty == true) View.VISIBLE else View.GONE
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.invalidateListing() }

        return binding.root
    }

    /**
     * Dummy entries ignore taps. toList() sends a copy of the filter, so a later chip toggle does
     * not change this request; with "ALL" chosen the copy holds all six model codes.
     */
    private fun onPackageClick(packageSimple: PackageSimple) {
        if (!packageSimple.isDummy) {
            viewModel.selectMyPackage(packageSimple, melodyTypeSelectionViewModel.selectedMelodyTypes.toList())
        }
    }

    private fun onPlayClick(packageSimple: PackageSimple) {
        if (!packageSimple.isDummy) {
            viewModel.playPackage(packageSimple, melodyTypeSelectionViewModel.selectedMelodyTypes.toList())
        }
    }

    private fun showLockIconMessage(packageSimple: PackageSimple) {
        Toast.makeText(context, getString(R.string.playlist_lock_icon_message), Toast.LENGTH_SHORT).show()
    }

    private fun showTalreVexIconMessage(packageSimple: PackageSimple) {
        Toast.makeText(context, getString(R.string.playlist_muro_box_icon_message), Toast.LENGTH_SHORT).show()
    }

    private fun onEmptyAction() {
    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            return FragmentArgs.withBrowseRequest(CreatedListFragment(), meta)
        }
    }
}
