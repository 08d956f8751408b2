/*
 * Shows one ranking song list as a paged RecyclerView. For a filtered request it also shows a
 * horizontal row of melody-type chips above the list. onCreateView reads the browse request from
 * the fragment arguments, then wires two activity-scoped view models and their observers to the
 * binding. Last, it hands the request to MelodyViewModel, which builds the paged list. For a
 * filtered request, each change of the selected styles builds a new ranking request with those
 * types and reloads the list.
 */
package app.melody

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActivityUtilsKt
import app.adapter.FragmentArgs
import app.adapter.MusicUtils.fragmentDpToPx
import app.databinding.RankingSongPagedListFragBinding
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import home.library.SpacingItemDecoration
import melodytype.MelodyTypeAdapter
import melodytype.MelodyTypeSelectionViewModel
import songlist.SongAdapter
import songlist.SongAdapter2

/**
 * The ranking song list (the library's "24H hot songs" in full), page by page, with the melody-type
 * chips when the request is filtered. A tap posts the play request on the view model's playEvent.
 */
class RankingSongListFragment : Fragment() {
    private lateinit var viewDataBinding: RankingSongPagedListFragBinding
    /**
     * Read from the arguments in onCreateView, and replaced on each style change when the request
     * is filtered. Null when the arguments hold no request.
     */
    private var playerMeta: BrowseRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read first, because the observers and the final setPlaylistSource call both use it.
        playerMeta = FragmentArgs.getBrowseRequest(this)
        val v = RankingSongPagedListFragBinding.inflate(inflater, container, false)
        // Cast without a check, so the host must be an AppCompatActivity.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(v.toolbar)
        // Both view models belong to the activity, so the melody-type choice is the one the
        // other library screens share.
        val viewModel = ActivityUtilsKt.createViewModel(activity, MelodyViewModel::class.java)
        val melodyTypes = ActivityUtilsKt.createViewModel(activity, MelodyTypeSelectionViewModel::class.java)
        v.setViewModel(viewModel)
        // setAdapter receives the melody-type view model, not a RecyclerView adapter.
        v.setAdapter(melodyTypes)

        val adapter = SongAdapter(RankingSongListener(viewModel))
        v.songList.layoutManager = LinearLayoutManager(context)
        v.songList.adapter = adapter

        val melodyTypeAdapter = MelodyTypeAdapter(melodyTypes)
        with(v.typeList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = melodyTypeAdapter
            // Puts 8 dp between chips, converted to pixels for the fragment's display.
            addItemDecoration(SpacingItemDecoration(fragmentDpToPx(this@RankingSongListFragment, 8f)))
        }
        // Captured once. Whether the request was filtered at creation decides, for the fragment's
        // whole life, whether style changes reload the list.
        val filtered = playerMeta?.isFiltered == true
        // Observers tied to viewLifecycleOwner get values only once the view is started, and they
        // stop when the view is destroyed.
        melodyTypes.selectedStyles.observe(viewLifecycleOwner) {
            melodyTypeAdapter.refresh()
            // For an unfiltered or missing request, a style change only refreshes the chips.
            val meta = playerMeta?.takeIf { filtered } ?: return@observe
            // Keeps the song id, page and page size, and takes the selected styles as a list.
            // setPlaylistSource ignores the result when it equals the current request.
            playerMeta = BrowseRequest.factory.createRankingSongList(meta.songId, it.toList(), meta.page, meta.pageSize)
            viewModel.setPlaylistSource(playerMeta)
        }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.errorMsg.observe(viewLifecycleOwner) {
            Log.e("RankingSongListFragment", "fetch ranking songs fail")
        }
        viewModel.firstPageLoaded.observe(viewLifecycleOwner) {
            // A null value leaves loading unchanged. true hides the spinner and false shows it.
            it?.let { viewModel.loading.set(!it) }
        }
        viewModel.addToOtherPackageEvent.observe(viewLifecycleOwner) { openSelectPackage(it) }
        // Runs before any observer gets a value, so this sets the first request. A filtered
        // request may then be replaced when the selected styles arrive.
        viewModel.setPlaylistSource(playerMeta)
        viewDataBinding = v
        return v.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (playerMeta?.isFiltered == true) {
            // The chip row is shown only for a filtered request; otherwise it keeps the visibility
            // the layout gives it.
            viewDataBinding.typeList.visibility = View.VISIBLE
        }
    }

    private fun openSelectPackage(song: SongSimple?) {
        // A null song from the event is ignored.
        song ?: return
        // Nothing starts when the fragment is detached and has no context.
        context?.let { startActivity(SelectPackageActivity.newIntent(it, song)) }
    }

    /**
     * Bridges the song adapter's callbacks to the view model, so the adapter holds only the view
     * model and not the fragment.
     */
    private class RankingSongListener(private val viewModel: MelodyViewModel) : SongAdapter2.SongItemInteractCallback {
        override fun onEditSong(songSimple: SongSimple) {
            viewModel.selectSong(songSimple)
        }

        override fun onLongClickSong(songSimple: SongSimple) {
            viewModel.addToOtherPackage(songSimple)
        }
    }

    companion object {
        fun newInstance(meta: BrowseRequest): Fragment {
            // The request travels in the arguments, so it is still there when the fragment is
            // recreated.
            return FragmentArgs.withBrowseRequest(RankingSongListFragment(), meta)
        }
    }
}
