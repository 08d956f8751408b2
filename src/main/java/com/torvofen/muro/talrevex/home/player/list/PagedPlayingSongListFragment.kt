/*
 * Shows a paged song list for the BrowseRequest stored in its arguments, using the view model of
 * its host PagedPlayingSongListActivity. The request is read lazily and handed to the view model
 * in each onResume. The view model's paged list flows into a SongAdapter, and its first-page flag
 * drives the loading indicator. A song event opens SelectPackageActivity for that song. The
 * toolbar title comes from the browse type. A row counts as current only while playback is playing
 * and the playback extras hold that row's song id.
 */
package com.torvofen.muro.talrevex.home.player.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import androidx.paging.PagedList
import app.databinding.PlayingSongListBinding
import songlist.SongAdapter
import songlist.SongAdapter2
import app.adapter.FragmentArgs

class PagedPlayingSongListFragment : Fragment() {
    private lateinit var viewDataBinding: PlayingSongListBinding
    /**
     * Lazy, so the arguments set by newInstance are read once, on first use, and reused
     * afterwards.
     */
    private val meta: BrowseRequest? by lazy {
        createMeta()
    }

    private fun getTitleFor(meta: BrowseRequest?): String {
        // Each listed browse type has its own title string. A null request or any other type falls
        // back to the app name.
        return when (meta?.type){
            BrowseRequest.BrowseType.RankingSongList -> getString(R.string.music_library_title_hot_song)
            BrowseRequest.BrowseType.DradaNoList -> getString(R.string.music_library_title_latest_song)
            BrowseRequest.BrowseType.MbmDradaNoList -> getString(R.string.music_library_title_mbm_latest_song)
            BrowseRequest.BrowseType.UserSongList -> getString(R.string.profile_public_song)
            BrowseRequest.BrowseType.CollectedSong -> getString(R.string.profile_compose_music_add_playlist)
            else -> getString(R.string.app_name)
        }

    }

    private fun isCurrentSong(
        binding: PlayingSongListBinding,
        it: SongSimple
    ): Boolean {
        // state 3 is PlaybackStateCompat.STATE_PLAYING
        val isPlaying = binding.playingListViewModel?.playbackState?.get()?.state == 3
        // A paused or stopped state returns false, even if the song id matches.
        if (!isPlaying) return false
        // For example, with state 3 and a "songId" extra of "42", only the row whose songId is
        // "42" returns true.
        val songId = binding.playingListViewModel?.playbackState?.get()?.extras?.getString("songId")
        return songId == it.songId
    }

    private fun createMeta(): BrowseRequest? {
        return FragmentArgs.getBrowseRequest(this)
    }

    @SuppressLint("LongLogTag")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = PlayingSongListBinding.inflate(inflater, container, false)
        val recyclerView = viewDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets a lambda that returns false for every song, and a second lambda that
        // checks each row with isCurrentSong against the live playback state.
        val adapter = SongAdapter(
            false,
            PagedSongActionListener(),
            { false },
            {
                isCurrentSong(viewDataBinding, it)
            }
        )
        viewDataBinding.recyclerView.adapter = adapter
        val activity = this.activity as PagedPlayingSongListActivity
        val viewModel = activity.viewModel
        viewDataBinding.playingListViewModel = viewModel
        // These observers follow the view lifecycle, so they stop when the view is destroyed. The
        // songEvent observer below uses the fragment's own lifecycle instead.
        viewModel.pagedListLiveData.observe(viewLifecycleOwner){
            submitPagedList(adapter, it)
        }
        viewModel.errorMsg.observe(viewLifecycleOwner){
                logSearchError(it)
            }
        // The loading flag is the inverse of isFirstPageLoaded, so it stays true until the first
        // page arrives.
        viewModel.isFirstPageLoaded.observe(viewLifecycleOwner) {
            onEmptyStateChanged(viewModel, it)
        }
        viewModel.songEvent.observe(this, this::onSongClicked)
        activity.setSupportActionBar(viewDataBinding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With a null request, the title is set to null instead of falling back to the app name.
        activity.supportActionBar?.title = meta?.let { getTitleFor(it) }

        return viewDataBinding.root
    }

    private fun onSongClicked(song: SongSimple?) {
        openSelectPackage(song)
    }

    private fun openSelectPackage(song: SongSimple?) {
        if (context != null && song != null) {
            startActivity(SelectPackageActivity.newIntent(context!!, song))
        }
    }

    @SuppressLint("LongLogTag")
    private fun onEmptyStateChanged(viewModel: PagedPlayingSongListViewModel, it: Boolean?) {
        // A null value leaves the loading flag unchanged.
        it?.let { isFirstPageLoaded ->
            viewModel.loading.set(!isFirstPageLoaded)

        }

    }

    @SuppressLint("LongLogTag")
    private fun logSearchError(msg: String?) {
        // Logs a fixed message under the class name as tag.
        Log.e("PagedPlayingSongListFragment", "fetch search result fail")
    }

    private fun submitPagedList(
        adapter: SongAdapter,
        it: PagedList<SongSimple>
    ) {
        adapter.submitList(it)
    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            val fragment = PagedPlayingSongListFragment()
            // Stores the request in the fragment's arguments, where createMeta reads it back.
            return FragmentArgs.withBrowseRequest(fragment, meta)
        }
    }

    @SuppressLint("LongLogTag")
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model gets the request again each time the screen
        // returns to the foreground.
        viewDataBinding.playingListViewModel?.setMeta(meta)
    }

    /**
     * An inner class, so it can reach viewDataBinding. If the binding has no view model, the calls
     * do nothing, and onMoreAction is ignored.
     */
    inner class PagedSongActionListener: SongAdapter2.SongItemInteractCallback {
        override fun onLongClickSong(songSimple: SongSimple) {
            viewDataBinding.playingListViewModel?.run {
                addToOtherPackage(songSimple)
            }
        }

        override fun onEditSong(songSimple: SongSimple) {
            viewDataBinding.playingListViewModel?.run {
                selectSong(songSimple)
            }
        }

        override fun onMoreAction(songSimple: SongSimple) {
        }

    }

}
