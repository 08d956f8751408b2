/*
 * Shows a paged list of songs in a RecyclerView, backed by a view model taken from the hosting
 * HomeActivity. onCreateView inflates the binding, attaches a SongAdapter whose callbacks forward
 * to that view model, and observes paging data, errors, empty state and song selection. The browse
 * request that create stores in the fragment arguments is read lazily and handed to the view model
 * on each resume. Selecting a song opens SelectPackageActivity for it.
 */
package app.songlist2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FragmentArgs
import app.databinding.CollectedSongPagedListBinding
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import androidx.paging.PagedList
import songlist.SongAdapter
import songlist.SongAdapter2

class SongListFragment : Fragment() {

    companion object Factory {
        /**
         * Pair this with FragmentArgs.getBrowseRequest, which reads the same request back.
         */
        fun create(meta: BrowseRequest): Fragment {
            val fragment = SongListFragment()
            return FragmentArgs.withBrowseRequest(fragment, meta)
        }
    }

    /**
     * Assigned in onCreateView; the item listener and onResume read it only after that, since
     * reading it earlier throws.
     */
    private lateinit var binding: CollectedSongPagedListBinding

    /**
     * Lazy, so the request is read back through FragmentArgs.getBrowseRequest only on first use,
     * in onResume, after create has attached it.
     */
    private val playerMeta by lazy { createPlayerMeta() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CollectedSongPagedListBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SongAdapter(SongItemListener())
        binding.recyclerView.adapter = adapter

        // The cast requires a HomeActivity host; any other host throws ClassCastException here.
        val activity = activity as HomeActivity
        activity.setSupportActionBar(binding.toolbar)

        binding.viewModel = activity.settingsViewModel
        binding.viewModel!!.apply {
            // Tying observers to viewLifecycleOwner stops them when the view is destroyed and
            // avoids stacking duplicates when the view is recreated.
            pagingData.observe(viewLifecycleOwner) { submitPagingData(adapter, it) }
            searchError.observe(viewLifecycleOwner) { logSearchError(it) }
            // Inside apply, this is the view model, passed on so the empty flag can be written
            // back to it.
            isEmpty.observe(viewLifecycleOwner) { toggleEmptyState(this, it) }
            songSelected.observe(viewLifecycleOwner) { onSongSelected(it) }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from SelectPackageActivity sets the same request
        // again.
        binding.viewModel?.setPlayerMeta(playerMeta)
    }

    private fun createPlayerMeta() = FragmentArgs.getBrowseRequest(this)

    private fun openPackageSelect(song: SongSimple?) {
        song ?: return
        context?.let {
            // If newIntent returns null, no activity is started.
            SelectPackageActivity.newIntent(it, song)?.let(::startActivity)
        }
    }

    private fun onSongSelected(song: SongSimple?) = openPackageSelect(song)
    private fun submitPagingData(adapter: SongAdapter, pagingData: PagedList<SongSimple>) =
        adapter.submitList(pagingData)

    private fun logSearchError(errorMessage: String?) = Log.e("SongListFragment", "fetch search result fail")

    private fun toggleEmptyState(
        viewModel: CollectedSongViewModel,
        isEmpty: Boolean?
    ) {
        // A null flag returns before assigning, leaving nonEmptyState unchanged; true stores false
        // and false stores true.
        viewModel.nonEmptyState.value = isEmpty?.not() ?: return
    }

    /**
     * Edits and long clicks go to whatever view model the binding holds at the moment of the call.
     */
    inner class SongItemListener: SongAdapter2.SongItemInteractCallback {
        override fun onEditSong(song: SongSimple) {
            binding.viewModel?.editSong(song)
        }

        override fun onLongClickSong(song: SongSimple) {
            binding.viewModel?.longClickSong(song)
        }

        override fun onClickMoreAction(song: SongSimple) {
        }
    }
}
