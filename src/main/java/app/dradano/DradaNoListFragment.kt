/*
 * Shows a paged song list for a browse request taken from the fragment arguments, with a
 * horizontal row of melody types above it. The views bind to view models owned by the host
 * HomeActivity. Observers are wired to those models. When the selected styles change, the request
 * is rebuilt with them and handed to the paged model, whose pagedList feeds the SongAdapter. The
 * current request lives in playerMeta, which is shared by the observers, onViewCreated and
 * onDestroyView. onCreateView must run first, because it sets both playerMeta and viewDataBinding.
 */
package app.dradano

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import app.databinding.DradaNoPagedListBinding
import melodytype.MelodyTypeAdapter
import home.library.SpacingItemDecoration
import songlist.SongAdapter
import songlist.SongAdapter2
import app.adapter.FragmentArgs
import app.adapter.MusicUtils.fragmentDpToPx

class DradaNoListFragment : Fragment() {
    private lateinit var viewDataBinding: DradaNoPagedListBinding
    private var playerMeta: BrowseRequest? = null

    companion object FACTORY {
        fun newInstance(meta: BrowseRequest): Fragment {
            return FragmentArgs.withBrowseRequest(DradaNoListFragment(), meta)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-read on every view creation, so a request rebuilt by an earlier view is replaced by
        // the argument again here.
        playerMeta = FragmentArgs.getBrowseRequest(this)
        val v = DradaNoPagedListBinding.inflate(inflater, container, false)
        v.pagedRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SongAdapter(DradaNoListener())
        v.pagedRecyclerView.adapter = adapter

        // The cast throws if another activity hosts this fragment; the view models come from the
        // activity, so their state outlives this view.
        val homeActivity = activity as HomeActivity
        homeActivity.setBottomSheet(v.root.findViewById(R.id.v_bottom_sheet))

        v.songsViewModel = homeActivity.pagedSongViewModel
        v.playerViewModel = homeActivity.playerStatusViewModel

        // The non-null assertion relies on playerViewModel having been bound just above.
        val melodyTypeAdapter = MelodyTypeAdapter(v.playerViewModel!!)
        with(v.songRecyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = melodyTypeAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    fragmentDpToPx(this@DradaNoListFragment, 8f)
                )
            )
        }
        // Rebuild the request with the selected styles and reload the song list
        v.playerViewModel!!.selectedStyles.observe(viewLifecycleOwner) {
            melodyTypeAdapter.refresh()
            // Only the styles change; songId, page and pageSize are carried over, e.g. songId 7,
            // page 1, size 20 with styles {a, b} becomes createDradaNoList(7, [a, b], 1, 20). The
            // assertions need the arguments to hold a request.
            playerMeta = BrowseRequest.factory.createDradaNoList(
                playerMeta!!.songId,
                it.toList(),
                playerMeta!!.page,
                playerMeta!!.pageSize
            )
            v.songsViewModel!!.updatePlaylistSource(playerMeta)
            // Submits whatever list is current right away; pages from the new source arrive later
            // through the pagedList observer.
            adapter.submitList(v.songsViewModel!!.pagedList.value)
        }
        v.songsViewModel!!.pagedList.observe(viewLifecycleOwner) { pagingData ->
            adapter.submitList(pagingData)
        }
        v.songsViewModel!!.errorMsg.observe(viewLifecycleOwner) {
            Log.e("DradaNoListFragment", "fetch search result fail")
        }
        v.songsViewModel!!.firstPageLoaded.observe(viewLifecycleOwner) {
            it?.let {
                // loading is the inverse of firstPageLoaded, and null values are skipped.
                v.songsViewModel!!.loading.set(!it)
            }
        }
        v.songsViewModel!!.addToOtherPackageEvent.observe(viewLifecycleOwner) {
            openSelectPackage(simpleSong = it)
        }
        // The initial load runs after every observer is registered, so its first results reach the
        // adapter.
        v.songsViewModel!!.updatePlaylistSource(playerMeta)
        // Assigned last; onViewCreated and the listener read it.
        viewDataBinding = v
        return v.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the latest request, including any styles picked in this view, back to the shared
        // view model.
        viewDataBinding.songsViewModel?.updatePlaylistSource(playerMeta)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The melody-type row is revealed only for filtered requests.
        if (playerMeta?.isFiltered == true) {
            viewDataBinding.songRecyclerView.visibility = View.VISIBLE
        }
    }


    /**
     * Nothing happens if the song is null, the fragment is detached, or newIntent returns null.
     */
    private fun openSelectPackage(simpleSong: SongSimple?) {
        simpleSong?.let {
            context?.let {
                SelectPackageActivity.newIntent(it, simpleSong)?.apply {
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Long press asks the view model to add the song elsewhere; the resulting
     * addToOtherPackageEvent is observed in onCreateView and opens the package picker.
     */
    inner class DradaNoListener : SongAdapter2.SongItemInteractCallback {
        override fun onLongClickSong(songSimple: SongSimple) {
            viewDataBinding.songsViewModel?.addToOtherPackage(songSimple)
        }

        override fun onEditSong(songSimple: SongSimple) {
            viewDataBinding.songsViewModel?.selectSong(songSimple)
        }

        override fun onClickMoreAction(songSimple: SongSimple) {

        }
    }
}
