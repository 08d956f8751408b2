/*
 * Shows a paged list of songs in a RecyclerView and turns user actions from that list, the options
 * menu and several bottom sheets into calls and event values on a view model owned by
 * HomeActivity. onCreateView must run first: it takes the shared view model from the host, binds
 * it to the layout and registers the observers that open sheets, dialogs and other activities.
 * Sheet listeners write SongSimple values into view model events, and the observers of
 * selectSongEvent and playSongEvent read them back to open the share and replace sheets. onResume
 * depends on the binding and view model that onCreateView assigns.
 */
package app.share

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.mycompose.config.DeleteSongDialogFragment
import com.torvofen.muro.talrevex.home.mycompose.converter.MidiConverterActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import app.databinding.MyComposeFragBinding
import androidx.paging.PagedList
import java.io.File
import midi.converter.ui.CreateSongSheet
import songlist.SongAdapter
import songlist.SongAdapter2

class MyComposeFragment : Fragment() {

    /**
     * Not created here but assigned in onCreateView from the HomeActivity host, so any use before
     * the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var myComposeViewModel: MyComposeViewModel


    /**
     * Kept only so onResume can reach the RecyclerView; it is set in onCreateView.
     */
    private lateinit var myComposeFragBinding: MyComposeFragBinding

    companion object {

        fun create(): MyComposeFragment {
            return MyComposeFragment()
        }
    }

    /**
     * Attached to each CreateSongSheet opened from the options menu; each choice only forwards to
     * one view model request.
     */
    private val createListener = object : CreateSongSheet.Listener {
        override fun onCreateFromQrCode() {
            myComposeViewModel.requestReloadList()
        }

        override fun onCreateInApp() {
            myComposeViewModel.requestReload()
        }

        override fun onCreateFromMidi() {
            myComposeViewModel.requestDialog()
        }

        override fun onCreateFromInternet() {
            myComposeViewModel.requestClear()
        }
    }

    /**
     * The message text is not used and the log line is fixed; the loading flag is cleared so the
     * progress state does not stay on after a failed fetch.
     */
    private fun onSongListError(errorMsg: String) {
        Log.e("MyComposeFragment", "fetch my song list error")
        myComposeViewModel.loading.set(false)
    }

    /**
     * A null value from emptyResult is treated as false.
     */
    private fun updateLoading(isLoading: Boolean?) {
        myComposeViewModel.loading.set(isLoading ?: false)
    }

    /**
     * Null URIs are ignored; for a non-null one the converter is opened, the refresh event fires
     * and the pending URI is replaced with null.
     */
    private fun onMidiFilePicked(uri: Uri?) {
        if (uri != null) {
            openMidiConverter(uri)
            myComposeViewModel.refreshListEvent.call()
            myComposeViewModel.replacePendingUri(null)
        }
    }

    /**
     * Given to each SongOptionsSheet opened from onMoreAction. Delete shows a confirmation dialog
     * directly, while onShare and onReplace only set selectSongEvent and playSongEvent, which this
     * fragment observes to open ShareSongBottomSheet and ReplaceOptionsSheet.
     */
    private val songActionListener: SongOptionsSheet.OnSongOptionListener =
        object : SongOptionsSheet.OnSongOptionListener {
            override fun onDelete(songSimple: SongSimple) {
                // When the fragment is detached, activity is null and no dialog is shown.
                activity?.supportFragmentManager?.let {
                    DeleteSongDialogFragment.newInstance(songSimple)
                        .show(it, "DeleteSongDialogFragment")
                }
            }

            override fun onExport(songSimple: SongSimple) {
                myComposeViewModel.downloadSongEvent.value = songSimple
            }

            override fun onShare(songSimple: SongSimple) {
                myComposeViewModel.selectSongEvent.value = songSimple
            }

            override fun onCopy(songSimple: SongSimple) {
                myComposeViewModel.requestRemoveSong(songSimple.songId)
            }

            override fun onAddToPackage(songSimple: SongSimple) {
                myComposeViewModel.songEvent.value = songSimple
            }

            override fun onReplace(songSimple: SongSimple) {
                myComposeViewModel.playSongEvent.value = songSimple
            }
        }

    /**
     * Called from the selectSongEvent observer; a null song or a detached fragment shows nothing.
     */
    private fun onShareSong(it: SongSimple?) {
        if (it != null) {
            activity?.supportFragmentManager?.let {  fragmentManager->
                ShareSongBottomSheet.newInstance(it).show(
                    fragmentManager, "share song")
            }

        }

    }


    /**
     * Called from the playSongEvent observer; the sheet gets replaceListener before it is shown,
     * so the chosen source comes back to the view model.
     */
    private fun onReplaceSong(it: SongSimple?) {
        if (it != null) {
            activity?.supportFragmentManager?.let { manager ->
                ReplaceOptionsSheet.Companion.newInstance(it).apply {
                    this.setListener(replaceListener)
                }.show(
                    manager, "replace song")
            }

        }
    }

    /**
     * Each replace source only forwards the song id to one view model request.
     */
    private val replaceListener = object : ReplaceOptionsSheet.OnReplaceListener {
        override fun onReplaceFromInternet(songSimple: SongSimple) {
            myComposeViewModel.requestRenameSong(songSimple.songId)
        }

        override fun onReplaceFromFile(songSimple: SongSimple) {
            myComposeViewModel.requestShareSong(songSimple.songId)
        }

        override fun onReplaceFromQrCode(songSimple: SongSimple) {
            myComposeViewModel.requestMoveSong(songSimple.songId)
        }
    }

    /**
     * The swipe spinner is stopped later, in onSongsLoaded, when the new paged list arrives.
     */
    private fun onRefresh() {
        myComposeViewModel.refreshPagedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    /**
     * The event payload is ignored; any emission opens the welcome screen.
     */
    private fun onLoginRequired(unused: Void?) {
        openWelcome()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_compose, menu)
    }

    private fun onMaintenanceMessage(errorMessage: String) {
        openMaintenanceScreen(errorMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the framework adds the returned root; the cast below
        // throws ClassCastException if the host is not a HomeActivity.
        val binding =
            MyComposeFragBinding.inflate(inflater, container, false)
        (activity as HomeActivity).run {
            setSupportActionBar(binding.toolbar)
            // Taken from the host activity rather than created here, so its state is tied to that
            // activity property, not to this fragment.
            myComposeViewModel = this.composeViewModel
            // These two observers use viewLifecycleOwner, so they detach when the view is
            // destroyed.
            myComposeViewModel.navigateLoginEvent.observe(viewLifecycleOwner) {
                onLoginRequired(it)
            }

            myComposeViewModel.errorMsgEvent.observe(viewLifecycleOwner) {
                // The non-null assertion throws if the event ever carries null.
                onMaintenanceMessage(it!!)
            }
            this@MyComposeFragment.myComposeFragBinding = binding
            binding.setViewModel(myComposeViewModel)
            val toolbar = binding.toolbar
            // The current drawable is also applied at once, because LiveData delivers values to
            // this observer only once the view lifecycle is started.
            this.coverArtData.also { drawableLiveData ->
                drawableLiveData.observe(viewLifecycleOwner) { drawable ->
                    toolbar.navigationIcon = drawable
                }
                drawableLiveData.value?.let {
                    toolbar.navigationIcon = it
                }
            }
            // isDraftAvailable is passed as a per-song check, and the last lambda always returns
            // false.
            val adapter =
                SongAdapter(
                    true,
                    object :
                        SongAdapter2.SongItemInteractCallback {
                        override fun onEditSong(songSimple: SongSimple) {
                            // Editing a song sends a single-song browse request through
                            // playerEvent.
                            myComposeViewModel.playerEvent.value =
                                BrowseRequest.factory.createSingleSong(songSimple.songId)
                        }

                        override fun onLongClickSong(songSimple: SongSimple) {
                            myComposeViewModel.songEvent.value = songSimple
                        }

                        override fun onRemoveSongFromPackage(songSimple: SongSimple) {
                            myComposeViewModel.requestAddSong(songSimple.songId)
                        }

                        // Opens a SongOptionsSheet wired to songActionListener, provided the
                        // fragment is still attached.
                        override fun onMoreAction(songSimple: SongSimple) {
                            activity?.supportFragmentManager?.let {
                                SongOptionsSheet.Companion.newInstance(songSimple).apply {
                                    setListener(songActionListener)
                                }.show(it, "edit song")
                            }
                        }
                    },
                    this@MyComposeFragment::isDraftAvailable,
                    { false }
                )
            binding.recyclerView.apply {
                this.adapter = adapter
                // Must stay a LinearLayoutManager, since onResume casts to it.
                layoutManager = LinearLayoutManager(this.context)
            }
            // Each new paged list replaces the adapter's list and ends the refresh animation.
            myComposeViewModel.pagedList.observe(viewLifecycleOwner) { songs ->
                onSongsLoaded(adapter, binding, songs)
            }
            myComposeViewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
                onSongListError(errorMsg)
            }
            // emptyResult is nullable; when it is null no observer is added. Its value drives the
            // loading flag directly.
            myComposeViewModel.emptyResult?.observe(viewLifecycleOwner) { isEmpty ->
                updateLoading(isEmpty)
            }
            myComposeViewModel.imageUriEvent.observe(viewLifecycleOwner) {
                onMidiFilePicked(it)
            }
            // The lambda parameter is a SongSimple despite its name.
            myComposeViewModel.selectSongEvent.observe(viewLifecycleOwner) { photo ->
                onShareSong(photo)
            }
            myComposeViewModel.playSongEvent.observe(viewLifecycleOwner) {
                onReplaceSong(it)
            }
            binding.swipeRefreshLayout.setOnRefreshListener {
                onRefresh()
            }
        }

        return binding.root
    }

    /**
     * Handles create song
     * @see CreateSongSheet
     * @see CreateSongSheet.Listener
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the create item is handled here; any other item falls through to the superclass.
        return when (item.itemId) {
            R.id.my_compose_create -> {
                activity?.supportFragmentManager?.let {
                    CreateSongSheet()
                        .also { bs ->
                            bs.setListener(createListener)
                            // A fresh sheet is created on every tap and shown on the activity's
                            // fragment manager.
                            bs.show(it, "create")
                        }
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The paged list may hold null placeholders for rows not yet loaded.
     */
    private fun onSongsLoaded(
        my_song_adapter: SongAdapter,
        binding: MyComposeFragBinding,
        photoList: PagedList<SongSimple?>
    ) {
        my_song_adapter.submitList(photoList)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun openMaintenanceScreen(errorMessage: String) {
        // The second let runs only when an intent was built, so a detached fragment starts
        // nothing.
        context?.let {
            SystemMaintenanceActivity.newIntent(it, errorMessage)
        }?.let(this::startActivity)
    }

    private fun openMidiConverter(uri: Uri) {
        context?.let {
            // The view model is flagged before the converter starts; the URI is passed to it as a
            // string.
            myComposeViewModel.markNeedsRefresh()
            it.startActivity(MidiConverterActivity.Companion.createImportDataIntent(it, uri.toString()))
        }
    }

    private fun openWelcome() {

        activity?.run {
            startActivity(WelcomeActivity.newIntent(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is notified first, then the visible rows are rebound.
        myComposeViewModel.onResume()
        // Rebind the rows that are currently on screen
        myComposeFragBinding.recyclerView.run {
            // For example, rows 3 to 7 visible gives start 3 and count 7 - 3 + 1 = 5.
            val firstVisibleItemIdx =
                (this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisibleItemIdx =
                (this.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // A null adapter makes this a no-op.
            this.adapter?.notifyItemRangeChanged(
                firstVisibleItemIdx, lastVisibleItemIdx - firstVisibleItemIdx + 1
            )
        }
    }

    /**
     * Looks for filesDir/localDraft/<songId>.mid, so songId 42 checks localDraft/42.mid; mkdirs
     * creates the folder on each call if it is missing and does nothing if it exists.
     */
    private fun isDraftAvailable(it: SongSimple): Boolean {
        val songFolder = File(context?.filesDir, "localDraft")
        songFolder.mkdirs()
        val midiSongFile = File(songFolder, "${it.songId}.mid")
        return midiSongFile.exists()
    }

}
