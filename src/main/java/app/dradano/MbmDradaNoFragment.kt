/*
 * Shows a paged song list for a browse request read from the fragment arguments, with a horizontal
 * melody-type row above it. The bindings take their view models from HomeActivity:
 * networkViewModel drives loading and paging, and playerStatusViewModel holds the selected styles.
 * A style change rebuilds the request and passes it to setPlaybackState, which acts as the load
 * call. The resulting pagedList is fed to the SongAdapter. playerMeta holds the current request,
 * and viewDataBinding is set at the end of onCreateView, so later callbacks depend on that method
 * having finished.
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
import app.databinding.MbmPublicSongPagedListBinding
import melodytype.MelodyTypeAdapter
import home.library.SpacingItemDecoration
import songlist.SongAdapter
import songlist.SongAdapter2
import app.adapter.FragmentArgs
import app.adapter.MusicUtils.fragmentDpToPx

class MbmDradaNoFragment : Fragment() {

    private lateinit var viewDataBinding: MbmPublicSongPagedListBinding
    private var playerMeta: BrowseRequest? = null

    companion object FACTORY {
        fun newInstance(meta: BrowseRequest): Fragment {
            return FragmentArgs.withBrowseRequest(MbmDradaNoFragment(), meta)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Overwritten from the arguments each time a view is created, discarding styles chosen in
        // a previous view.
        playerMeta = FragmentArgs.getBrowseRequest(this)
        val v = MbmPublicSongPagedListBinding.inflate(inflater, container, false)
        v.pagedRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SongAdapter(MbmSongListener())
        v.pagedRecyclerView.adapter = adapter

        // Throws ClassCastException unless the host is HomeActivity.
        val homeActivity = activity as HomeActivity
        homeActivity.setBottomSheet(v.root.findViewById(R.id.v_bottom_sheet))

        v.playingSongViewModel = homeActivity.networkViewModel
        v.songListViewModel = homeActivity.playerStatusViewModel

        // songListViewModel must already be bound, which the line above guarantees.
        val melodyTypeAdapter = MelodyTypeAdapter(v.songListViewModel!!)
        with(v.songRecyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = melodyTypeAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    fragmentDpToPx(this@MbmDradaNoFragment, 8f)
                )
            )
        }

        // Rebuild the request with the selected styles and reload the song list
        v.songListViewModel!!.selectedStyles.observe(viewLifecycleOwner) {
            melodyTypeAdapter.refresh()
            // Keeps songId, page and pageSize and swaps in the new styles, e.g. songId 3, page 0,
            // size 30 with styles {x} becomes createMbmDradaNoList(3, [x], 0, 30).
            playerMeta = BrowseRequest.factory.createMbmDradaNoList(
                playerMeta!!.songId,
                it.toList(),
                playerMeta!!.page,
                playerMeta!!.pageSize
            )
            v.playingSongViewModel!!.setPlaybackState(playerMeta)
            // Shows the current list immediately; the new source's pages follow via the pagedList
            // observer.
            adapter.submitList(v.playingSongViewModel!!.pagedList.value)
        }

        v.playingSongViewModel!!.pagedList.observe(viewLifecycleOwner) { pagingData ->
            adapter.submitList(pagingData)
        }
        v.playingSongViewModel!!.errorMsg.observe(viewLifecycleOwner) {
            Log.e("MbmDradaNoFrag", "fetch search result fail")
        }
        v.playingSongViewModel!!.firstPageLoaded.observe(viewLifecycleOwner) {
            it?.let {
                // A null firstPageLoaded is ignored; otherwise loadingState is its inverse.
                v.playingSongViewModel!!.loadingState.set(!it)
            }
        }
        v.playingSongViewModel!!.addToPlaylistEvent.observe(viewLifecycleOwner) {
            openSelectPackage(simpleSong = it)
        }
        // The first load happens only after every observer is attached.
        v.playingSongViewModel!!.setPlaybackState(playerMeta)
        viewDataBinding = v
        return v.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pushes the possibly style-updated request back to the shared model when the view goes
        // away.
        viewDataBinding.playingSongViewModel?.setPlaybackState(playerMeta)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (playerMeta?.isFiltered == true) {
            viewDataBinding.songRecyclerView.visibility = View.VISIBLE
        }
    }


    /**
     * Exits quietly for a null song, a missing context or a null intent.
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
     * A long press calls addToPlaylist, whose addToPlaylistEvent is observed above to open
     * SelectPackageActivity; edit selects the song.
     */
    inner class MbmSongListener : SongAdapter2.SongItemInteractCallback {
        override fun onLongClickSong(songSimple: SongSimple) {
            viewDataBinding.playingSongViewModel?.addToPlaylist(songSimple)
        }

        override fun onEditSong(songSimple: SongSimple) {
            viewDataBinding.playingSongViewModel?.selectSong(songSimple)
        }

        override fun onClickMoreAction(songSimple: SongSimple) {

        }
    }
}
