/*
 * Shows the songs of a browse request as a paged list. onCreateView binds a SongListViewModel
 * created against the host activity, feeds its pagedList into a SongAdapter, and lastly hands the
 * view model the BrowseRequest stored in the fragment arguments. The toolbar title follows
 * searchSongEvent, and a long press opens SelectPackageActivity for that song. Create it through
 * newInstance, because setCommand reads the request that newInstance writes into the arguments.
 */
package app.songlist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ActivityUtilsKt
import app.adapter.FragmentArgs
import app.databinding.SearchSongPagedListFragBinding
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import songlist.SongAdapter
import songlist.SongAdapter2

/**
 * Every song a search found (the search screen's "more songs"), page by page, titled with the
 * query. A tap posts the play request on the view model's playerCommandEvent.
 */
class SearchSongListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchSongPagedListFragBinding.inflate(inflater, container, false)
        // The cast throws if the host is not an AppCompatActivity; setSupportActionBar and the
        // title update need it.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        val viewModel = ActivityUtilsKt.createViewModel(activity, SongListViewModel::class.java)
        binding.setViewModel(viewModel)

        val adapter = SongAdapter(SearchSongListener(viewModel))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewModel.searchSongEvent.observe(viewLifecycleOwner) { query -> activity.supportActionBar?.title = query }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.errorMsg.observe(viewLifecycleOwner) {
            Log.e("SearchSongListFragment", "fetch search result fail")
        }
        viewModel.firstPageLoaded.observe(viewLifecycleOwner) {
            // A null value is ignored; true turns loading off and false turns it back on.
            it?.let { viewModel.loading.set(!it) }
        }
        viewModel.addToOtherPackageEvent.observe(viewLifecycleOwner) { song ->
            context?.let { startActivity(SelectPackageActivity.newIntent(it, song)) }
        }
        // Called after every observer is attached.
        viewModel.setCommand(FragmentArgs.getBrowseRequest(this))
        return binding.root
    }

    /**
     * Maps the adapter's two gestures: an edit selects the song, and a long click asks to add it
     * to another package, which returns through addToOtherPackageEvent.
     */
    private class SearchSongListener(private val viewModel: SongListViewModel) : SongAdapter2.SongItemInteractCallback {
        override fun onEditSong(songSimple: SongSimple) {
            viewModel.selectSong(songSimple)
        }

        override fun onLongClickSong(songSimple: SongSimple) {
            viewModel.addToOtherPackage(songSimple)
        }
    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            return FragmentArgs.withBrowseRequest(SearchSongListFragment(), meta)
        }
    }
}
