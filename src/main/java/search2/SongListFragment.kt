/*
 * Shows paged package results in a two-column grid for a BrowseRequest that is stored in the
 * fragment's arguments. The view model is the host HomeActivity's notificationViewModel. Its
 * queryEvent sets the toolbar title, its pagedList feeds the adapter and its error messages are
 * logged. Each onStart passes the request to the view model, which relies on onCreateView having
 * already assigned viewModel.
 */
package search2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MusicUtils
import app.adapter.FragmentArgs
import app.databinding.SearchPackagePagedListFragBinding
import app.packages.PackageListAdapter
import app.packages.SimpleGridSpacingDecoration
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import androidx.paging.PagedList

class SongListFragment : Fragment() {

    companion object Factory {
        /**
         * The request is attached to the fragment's arguments so that createPlayerMeta can read it
         * back later.
         */
        fun create(meta: BrowseRequest): Fragment {
            val fragment = SongListFragment()
            return FragmentArgs.withBrowseRequest(fragment, meta)
        }
    }

    private lateinit var viewModel: SearchViewModel

    /**
     * The arguments are read on first access (in onStart) and the result is cached for the
     * fragment's lifetime.
     */
    private val metaLazy by lazy { createPlayerMeta() }
    private val meta: BrowseRequest get() = metaLazy


    private fun createPlayerMeta(): BrowseRequest {
        return FragmentArgs.getBrowseRequest(this)
    }

    private fun playPackage(packageSimple: PackageSimple) {
        viewModel.playPackage(packageSimple)
    }

    private fun queuePackage(packageSimple: PackageSimple) {
        // A card tap is forwarded to the view model's openPackage.
        viewModel.openPackage(packageSimple)
    }

    /**
     * The toast takes its context from the list view.
     */
    private fun showLockMessage(view: RecyclerView, packageSimple: PackageSimple) {
        Toast.makeText(view.context, getString(R.string.playlist_lock_icon_message), Toast.LENGTH_SHORT).show()
    }

    private fun showTalreVexMessage(view: RecyclerView, packageSimple: PackageSimple) {
        Toast.makeText(view.context, getString(R.string.playlist_muro_box_icon_message), Toast.LENGTH_SHORT).show()
    }

    private fun onRetryRequested() {
        retryFetch()
    }

    private fun retryFetch() {

    }

    private fun submitSongs(adapter: PackageListAdapter, songs: PagedList<PackageSimple>) {
        adapter.submitList(songs)
    }

    private fun logFetchError(message: String?) {
        Log.e("SongListFragment", "fetch search result fail")
    }

    private fun setActionBarQuery(activity: HomeActivity, query: String) {
        // The safe call makes this do nothing when the activity has no support action bar.
        activity.supportActionBar?.setTitle(query)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchPackagePagedListFragBinding.inflate(inflater, container, false)

        // Throws ClassCastException if the host is not a HomeActivity.
        val activity = activity as HomeActivity
        activity.setToolbar(binding.toolBar)

        val viewModel = activity.notificationViewModel
        this.viewModel = viewModel

        // Every emitted query becomes the toolbar title.
        viewModel.queryEvent.observe(viewLifecycleOwner, Observer { query ->
            setActionBarQuery(activity, query)
        })

        binding.resultList.let { list ->
            list.layoutManager = GridLayoutManager(list.context, 2)

            // The lambdas are positional: play, open, lock message, TalreVex message, retry.
            val adapter = PackageListAdapter(
                    { packageSimple ->
                        playPackage(packageSimple)
                    }, { packageSimple ->
                        queuePackage(packageSimple)
                    }, { packageSimple ->
                        showLockMessage(list, packageSimple)
                    },
                    { packageSimple ->
                        showTalreVexMessage(list, packageSimple)
                    },
                    {
                        onRetryRequested()
                    }
            )
            list.adapter = adapter
            // Converts 16 dp to pixels for the grid spacing.
            val spacing = MusicUtils.dpToPx(list.resources, 16F)
            val decoration = SimpleGridSpacingDecoration(spacing, list.resources)
            list.addItemDecoration(decoration)

            // Each new PagedList emitted by the view model replaces the adapter's list.
            viewModel.pagedList.observe(viewLifecycleOwner, Observer {
                submitSongs(adapter, it)
            })

            viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer {
                logFetchError(it)
            })
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the fragment sends the same request again.
        viewModel.setPlayerState(meta)
    }
}
