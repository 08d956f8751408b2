/*
 * Shows packages in a two-column paged grid, with pull-to-refresh, a retry card and an empty hint.
 * Both view models come from the host HomeActivity, and each package click passes the package and
 * a snapshot of the selected melody types to the player view model. Two LiveData sources feed the
 * same adapter: pagedPackages() fills it only while it is empty, and the view model's pagedList
 * replaces its contents under a transition. The first view-model list arrives 500 ms late.
 * Subscription state, read once after the view is created, decides whether the date text and retry
 * card are visible.
 */
package torvonix

import android.os.Bundle
import android.os.Handler
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import app.databinding.PackageListBinding2
import app.adapter.MusicUtils.dpToPx
import app.adapter.FragmentArgs
import melodytype.MelodyTypeSelectionViewModel
import app.packages.PackageListAdapter
import app.packages.SimpleGridSpacingDecoration
import app.packages.PackageDataKt.pagedPackages
import androidx.paging.PagedList
import app.subscription.AppSettings

class TorvoNixListFragment : Fragment() {
    private lateinit var viewModel: PackageListViewModel
    private lateinit var melodyTypeSelectionViewModel: MelodyTypeSelectionViewModel
    private lateinit var viewDataBinding: PackageListBinding2


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding : PackageListBinding2 = PackageListBinding2.inflate(inflater, container, false)

        // Both view models are shared through the host activity, so this cast throws unless the
        // fragment is attached to a HomeActivity.
        viewModel = (activity as HomeActivity).playerTotalViewModel
        melodyTypeSelectionViewModel = (activity as HomeActivity).playerStatusViewModel

        val adapter = PackageListAdapter(
            ::onPackagePrimaryClick,
            ::onPackageSecondaryClick,
            ::showLockIconMessage,
            ::showTalreVexIconMessage,
            ::onEmptyAction
        )

        // Whichever source emits first while the adapter is empty fills it; later emissions from
        // this source are dropped.
        pagedPackages().observe(viewLifecycleOwner, Observer { submitInitialList(adapter, it) })

        binding.recyclerPackages.apply {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter
            // Spacing is given as 16 dp and converted to pixels for the current display density.
            addItemDecoration(SimpleGridSpacingDecoration(dpToPx(resources, 16f)
                , resources))
            // No item animator: the list's own transition animates it, and the two together make
            // the RecyclerView recycle a row it still holds.
            itemAnimator = null
        }

        // Every later list from the view model goes through this path, including results of
        // refresh and retry.
        viewModel.pagedList.observe(viewLifecycleOwner, Observer { submitListWithAnimation(binding, adapter, it) })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer(::logLoadError))
        // emptyResult may be null, and then no observer is added and the hint keeps its layout
        // visibility.
        viewModel.emptyResult?.observe(viewLifecycleOwner, Observer{ updateEmptyViews(binding, it) })

        binding.refreshLayout.setOnRefreshListener { onRefreshPackages() }

        // Kept for onViewCreated, which relies on this lateinit field being set here first.
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the current value is read, never observed, so a null value counts as not subscribed
        // and shows both views.
        if (AppSettings.isSubscribed().value == true) {
            viewDataBinding.textDate.visibility = View.GONE
            viewDataBinding.cardDelete.visibility = View.GONE
        } else {
            viewDataBinding.textDate.visibility = View.VISIBLE
            viewDataBinding.cardDelete.visibility = View.VISIBLE
        }

        viewDataBinding.textDate.text = getString(R.string.subscription_multiple_followplaylist_title)
        viewDataBinding.cardDelete.setOnClickListener { onRetryClick(it) }
    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            return FragmentArgs.withBrowseRequest(TorvoNixListFragment(), meta)
        }
    }

    private fun onPackagePrimaryClick(packageSimple: PackageSimple) {
        if (!packageSimple.isDummy) {
            // toList copies the selected types, so later selection changes do not alter what was
            // passed.
            viewModel.selectMyPackage(packageSimple, melodyTypeSelectionViewModel.selectedMelodyTypes.toList())
        }
    }

    private fun onPackageSecondaryClick(packageSimple: PackageSimple) {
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
        handleEmptyAction()
    }

    private fun onRefreshPackages() {
        viewModel.refresh()
    }

    // Only fills the adapter while it is still empty
    private fun submitInitialList(adapter: PackageListAdapter, pagedList: PagedList<PackageSimple>?) {
        if (adapter.itemCount == 0) {
            adapter.submitList(pagedList)
        }
    }

    private fun submitListWithAnimation(binding: PackageListBinding2, adapter: PackageListAdapter, pagedList: PagedList<PackageSimple>?) {
        // While the adapter is empty, the submit is posted 500 ms later on this thread's looper.
        // Another emission inside that window schedules a second submit, because the count is
        // still zero.
        if (adapter.itemCount == 0) {
            val handler = Handler()
            handler.postDelayed({ submitListAnimated(binding, adapter, pagedList) }, 500)
        }
        else {
            // Animates the grid's layout change caused by the new list; the item animator is off
            // so only this transition runs.
            TransitionManager.beginDelayedTransition(binding.recyclerPackages, AutoTransition())
            adapter.submitList(pagedList)
            // A new list ends any pull-to-refresh in progress, so the spinner stops only once data
            // arrives.
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * The delayed counterpart of the non-empty branch above, run from the posted callback.
     */
    private fun submitListAnimated(binding: PackageListBinding2, adapter: PackageListAdapter, pagedList: PagedList<PackageSimple>?) {
            TransitionManager.beginDelayedTransition(binding.recyclerPackages, AutoTransition())
            adapter.submitList(pagedList)
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
    }

    /**
     * The incoming message is ignored; each error logs the same fixed text.
     */
    private fun logLoadError(@Suppress("UNUSED_PARAMETER") message: String?) = Log.e("TorvoNixListFragment", "get my package fail")

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.retry()
    }

    private fun handleEmptyAction() {
    }
    /**
     * Toggles the visibility of the empty hint (textCount and imageBadge)
     */
    private fun updateEmptyViews(binding: PackageListBinding2, show: Boolean?) {
        // A null value is handled like false and hides both views.
        if (show == true) {
            binding.textCount.visibility = View.VISIBLE
            binding.imageBadge.visibility = View.VISIBLE
        }
        else {
            binding.textCount.visibility = View.GONE
            binding.imageBadge.visibility = View.GONE
        }
    }
}
