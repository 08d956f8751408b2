package songlist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FragmentArgs
import app.adapter.MusicUtils.fragmentDpToPx
import app.adapter.ActivityUtilsKt.setActionBarTitleRes
import app.adapter.ActivityUtilsKt.setCustomActionBarTitle
import app.databinding.SongListBinding
import app.packages.PackageListAdapter
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageDetail
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.mypackage.select.SelectOfflinePackageActivity
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest.BrowseType
import com.torvofen.muro.talrevex.home.songlist.edit.EditPackageActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import melodytype.MelodyTypeAdapter
import melodytype.MelodyTypeSelectionViewModel
import home.library.SpacingItemDecoration
import songlist.SongListDialogFragment.InteractType

class SongListFragment : Fragment() {

    /**
     * Taken from HomeActivity's mainViewModel in onCreateView rather than created here, so this
     * fragment and its host activity share one instance and its pending events; any member used
     * before onCreateView would hit an uninitialised lateinit.
     */
    private lateinit var viewModel: SongListViewModel
    private lateinit var viewDataBinding: SongListBinding
    private lateinit var melodyTypeSelectionViewModel: MelodyTypeSelectionViewModel
    private lateinit var melodyTypeAdapter: MelodyTypeAdapter
    /**
     * Captured in onCreateOptionsMenu and null until then, so every hide helper below does nothing
     * if called before the menu has been built.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("SongListFragment", "meta = ${getPlayerMeta()}")
        // The browse type comes from the request stored in this fragment's arguments by
        // newInstance; a missing request gives null, which matches none of the types and leaves
        // the options menu off.
        val type = getPlayerMeta()?.getType()
        setHasOptionsMenu(type == BrowseType.UserPackage || type == BrowseType.DevicePackage || type == BrowseType.OfflinePackage || type == BrowseType.MyPackage || type == BrowseType.OthersPackage)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException when the fragment is hosted by any other activity,
        // because the view models and the action bar are taken from HomeActivity.
        val homeActivity = activity as HomeActivity
        viewModel = homeActivity.mainViewModel
                .apply {
                    logoutEvent.observe(viewLifecycleOwner, Observer { openWelcome() })
                    errorMessage.observe(viewLifecycleOwner, Observer { type -> openSystemMaintenance(type) })
                }
        melodyTypeSelectionViewModel = homeActivity.playerStatusViewModel

        // Both play listeners copy the selected melody types with toList at click time, so the
        // view model receives a snapshot rather than the live selection.
        val selectingPlayPackageListener: (PackageSimple) -> Unit = { pkg ->
            viewModel.playOfflinePackage(pkg, melodyTypeSelectionViewModel.getSelectedMelodyTypes().toList())
        }
        val playPackageListener: (PackageSimple) -> Unit = { pkg ->
            viewModel.playPackage(pkg, melodyTypeSelectionViewModel.getSelectedMelodyTypes().toList())
        }

        val unsubscribedListener: (PackageSimple) -> Unit = {
            Toast.makeText(context, getString(R.string.playlist_lock_icon_message), Toast.LENGTH_SHORT).show()
        }
        val unlinkedListener: (PackageSimple) -> Unit = {
            Toast.makeText(context, getString(R.string.playlist_muro_box_icon_message), Toast.LENGTH_SHORT).show()
        }
        // Handed to the adapter as its empty callback; it does nothing.
        val emptyListener: () -> Unit = { onNoAction() }

        val packageListAdapter = PackageListAdapter(selectingPlayPackageListener, playPackageListener,
                unsubscribedListener, unlinkedListener, emptyListener)

        viewDataBinding = SongListBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            setSelectionViewModel(melodyTypeSelectionViewModel)

            // The toolbar from this layout becomes the activity's action bar, which is what the
            // title setters and the options menu below act on.
            homeActivity.setSupportActionBar(toolbar)
        }

        val melodyTypeLayoutManager = LinearLayoutManager(viewDataBinding.melodyTypeList.context,
                RecyclerView.HORIZONTAL, false)
        melodyTypeAdapter = MelodyTypeAdapter(melodyTypeSelectionViewModel)
        viewDataBinding.melodyTypeList.run {
            layoutManager = melodyTypeLayoutManager
            adapter = melodyTypeAdapter
            // Horizontal chips get a gap of 8dp converted to pixels for this fragment's display
            // density.
            addItemDecoration(SpacingItemDecoration(
                    fragmentDpToPx(this@SongListFragment, 8F)))
        }

        // A change in selected styles redraws every chip, writes the new types into the cached
        // browse request and submits that request again, so the song list reloads with the new
        // filter.
        melodyTypeSelectionViewModel.getSelectedStyles().observe(viewLifecycleOwner,
                Observer { melodyTypes ->
                    melodyTypeAdapter.notifyDataSetChanged()
                    getPlayerMeta()?.setMelodyTypes(melodyTypes.toList())
                    viewModel.setCurrentSource(getPlayerMeta())
                })
        // Pull to refresh does not load directly; it asks the view model to post the current
        // source again, and the currentSourceEvent observer below loads it.
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.emitCurrentSource() }

        val playerMeta = getPlayerMeta()
        // The adapter keeps the browse request it was built with; since the request is cached by
        // playerMetaLazy, it is the same object that the style observer updates.
        val songMediaAdapter = SongAdapter2(playerMeta, songActionListener)
        viewDataBinding.songList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = songMediaAdapter
        }

        viewModel.titleRes.observe(viewLifecycleOwner, Observer { titleRes -> setActionBarTitleRes(homeActivity, titleRes) })

        viewModel.packageDetailEvent.observe(viewLifecycleOwner, Observer { packageDetail ->
            if (packageDetail != null) {
                if (packageDetail.packageType == "copyright") {
                    songMediaAdapter.setPlaying(true)
                    hideMoreActionIfUnlinked()
                } else {
                    ItemTouchHelper(SongSwipeCallback(getPlayerMeta(), songMediaAdapter, viewDataBinding.refreshLayout)).attachToRecyclerView(viewDataBinding.songList)
                }
            }
            // The title shows the package name and owner name, and replaces the resource title set
            // by the titleRes observer whenever a detail arrives after it.
            if (packageDetail != null) {
                setCustomActionBarTitle(homeActivity, packageDetail.packageName,
                        packageDetail.ownerName)
            }
        })
        // The current source posted again (after an edit, a removal or a pull) loads anew.
        viewModel.currentSourceEvent.observe(viewLifecycleOwner, Observer { source -> viewModel.setCurrentSource(source) })
        // Each of these view model events opens one screen, dialog or toast; the handlers below
        // return early when the payload or the needed name is null.
        viewModel.selectedSong.observe(viewLifecycleOwner, Observer { song -> showRemoveSongDialog(song) })
        viewModel.packageDetailResult.observe(viewLifecycleOwner, Observer { packageDetail -> openEditPackage(packageDetail) })
        viewModel.otherPackageSong.observe(viewLifecycleOwner, Observer { song -> openSelectPackage(song) })
        viewModel.deviceSnEvent.observe(viewLifecycleOwner, Observer { packageTitle -> showFollowSuccessToast(packageTitle) })
        viewModel.otherPackageDetail.observe(viewLifecycleOwner, Observer { packageDetail -> showCancelFollowDialog(packageDetail) })
        viewModel.followedPackageDetail.observe(viewLifecycleOwner, Observer { packageDetail -> showReplaceOfflineDialog(packageDetail) })
        viewModel.replaceSuccessEvent.observe(viewLifecycleOwner, Observer { showReplaceOfflineSuccessToast() })
        viewModel.replaceFailEvent.observe(viewLifecycleOwner, Observer { showReplaceOfflineFailToast() })
        viewModel.pagedList.observe(viewLifecycleOwner, Observer { packages ->
            packageListAdapter.submitList(packages)
            // The size of the submitted list is stored as the package count in AppSettings before
            // the menu is rebuilt.
            val setting = AppSettings.packageCount()
            setting.setValue(packages.size)
            // Invalidating makes the activity call onCreateOptionsMenu again, so the menu reflects
            // the newly stored package count.
            requireActivity().invalidateOptionsMenu()
        })
        return viewDataBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        // The menu reference is saved before this return, so even with no browse type the hide
        // helpers act on this menu.
        val type = getPlayerMeta()?.getType() ?: return
        if (type == BrowseType.UserPackage
                || type == BrowseType.DevicePackage
                || type == BrowseType.OfflinePackage
                || type == BrowseType.MyPackage
                || type == BrowseType.OthersPackage
                || type == BrowseType.CopyrightPackage) {
            inflater.inflate(R.menu.my_package_detail, menu)

            if (type == BrowseType.DevicePackage || type == BrowseType.CopyrightPackage) {
                hideMoreActionIfNotLinked()
            }
            if (type == BrowseType.OfflinePackage) {
                hideMoreAction()
            }
            if (type == BrowseType.MyPackage) onEmptyMenuAction()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The popup needs an on-screen anchor, so the menu item's view is looked up in the
        // activity; if it is not found the click is still reported as handled and no popup
        // appears.
        return if (item.itemId == R.id.package_more_action) {
            val activity = this.activity
            if (activity != null) {
                val target = activity.findViewById<View>(R.id.package_more_action) ?: return true
                showMoreMenu(target)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including after returning from the edit, select and dialog screens.
        viewModel.fetchMqttInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("SongListFragment", "meta = ${getPlayerMeta()}")
        when (getPlayerMeta()?.getType()) {
            BrowseType.MyPackage, BrowseType.OfflinePackage -> {
                // Only an explicit false shows the subscribe prompt; a null value, such as one not
                // yet loaded, falls into the else branch and hides it.
                if (AppSettings.isSubscribed().getValue() == false) {
                    viewDataBinding.titleText.visibility = View.VISIBLE
                    viewDataBinding.subscribeCard.visibility = View.VISIBLE
                } else {
                    viewDataBinding.titleText.visibility = View.GONE
                    viewDataBinding.subscribeCard.visibility = View.GONE
                }
                viewDataBinding.titleText.text = getString(R.string.subscription_multiple_song_title)
                // Tapping the subscribe card only tells the view model to clear the songs; nothing
                // here opens a subscription screen.
                viewDataBinding.subscribeCard.setOnClickListener { _ -> viewModel.notifySongsCleared() }
            }
            BrowseType.UserPackage, BrowseType.OthersPackage -> {
                if (AppSettings.isSubscribed().getValue() == false) {
                    viewDataBinding.titleText.visibility = View.VISIBLE
                    viewDataBinding.subscribeCard.visibility = View.VISIBLE
                } else {
                    viewDataBinding.titleText.visibility = View.GONE
                    viewDataBinding.subscribeCard.visibility = View.GONE
                }
                viewDataBinding.titleText.text = getString(R.string.subscription_multiple_song_title)
                viewDataBinding.subscribeCard.setOnClickListener { _ -> viewModel.notifySongsCleared() }
                // MyPackage and OfflinePackage keep the menu setting from onCreate, these two set
                // it again, and the else branch turns it off for every other type, DevicePackage
                // included.
                setHasOptionsMenu(true)
            }
            BrowseType.CopyrightPackage -> {
                setHasOptionsMenu(true)
            }
            else -> setHasOptionsMenu(false)
        }

        // The melody type row is only made visible here; when the request is not filtered it keeps
        // the visibility set in the layout.
        if (getPlayerMeta()?.isFiltered() == true) {
            viewDataBinding.melodyTypeList.visibility = View.VISIBLE
        }

        // The first load is started here, after visibility and menu setup; later loads come from
        // the style observer and the currentSourceEvent observer.
        viewModel.setCurrentSource(getPlayerMeta())
    }

    private fun onEmptyMenuAction() = Unit

    private fun hideMoreActionIfUnlinked() {
        // A null or blank serial is taken to mean no linked device; the same test gates the
        // replace offline option in showMoreMenu.
        val phoneSn = viewModel.getDeviceSn()
        if (phoneSn == null || phoneSn.isBlank()) {
            menu?.findItem(R.id.package_more_action)?.isVisible = false
        }
    }

    private fun hideMoreActionIfNotLinked() {
        val phoneSn = viewModel.getDeviceSn()
        if (phoneSn == null || phoneSn.isBlank()) {
            menu?.findItem(R.id.package_more_action)?.isVisible = false
        }
    }

    private fun hideMoreAction() {
        menu?.findItem(R.id.package_more_action)?.isVisible = false
    }

    private fun showMoreMenu(target: View) {
        // A fresh popup is built on each tap, so its items always reflect the current following
        // state and device serial.
        val popupMenu = PopupMenu(this.requireContext(), target)

        val optionFollow = getString(R.string.package_detail_menu_follow)
        val optionCancelFollow = getString(R.string.package_detail_menu_cancel_follow)
        val optionEditPackage = getString(R.string.my_package_detail_menu_edit)
        val optionReplaceOffline = getString(R.string.replace_offline_playlist_content)

        // A null browse type returns before anything is shown; types with no branch fall through
        // without showing the popup.
        when (getPlayerMeta()?.getType() ?: return) {
            BrowseType.MyPackage -> {
                popupMenu.menu.add(optionEditPackage)
                        .setOnMenuItemClickListener {
                            // Editing first fetches the package detail; the packageDetailResult
                            // observer then opens EditPackageActivity with it.
                            viewModel.fetchOfflinePackageDetail()
                            return@setOnMenuItemClickListener true
                        }

                val phoneSn = viewModel.getDeviceSn()
                if (phoneSn != null && !phoneSn.isBlank()) {
                    popupMenu.menu.add(optionReplaceOffline)
                            .setOnMenuItemClickListener {
                                // The replace action fetches the followed package detail first,
                                // and the followedPackageDetail observer asks for confirmation in
                                // showReplaceOfflineDialog.
                                viewModel.fetchFollowedPackageDetail()
                                return@setOnMenuItemClickListener true
                            }
                }

                popupMenu.show()

            }
            BrowseType.UserPackage, BrowseType.OthersPackage -> {
                // Only an explicit true offers cancel follow; false or null offers follow instead.
                if (viewModel.getFollowing() == true) {
                    popupMenu.menu.add(optionCancelFollow)
                            .setOnMenuItemClickListener {
                                // Cancel follow goes through a detail fetch, and the
                                // otherPackageDetail observer then shows the confirmation dialog
                                // with the package name.
                                viewModel.fetchUserPackageDetail()
                                return@setOnMenuItemClickListener true
                            }
                } else {
                    popupMenu.menu.add(optionFollow)
                            .setOnMenuItemClickListener {
                                // A successful follow is reported through deviceSnEvent, whose
                                // observer shows showFollowSuccessToast with the package title.
                                viewModel.followPackage()
                                return@setOnMenuItemClickListener true
                            }
                }

                val phoneSn = viewModel.getDeviceSn()
                if (phoneSn != null && !phoneSn.isBlank()) {
                    popupMenu.menu.add(optionReplaceOffline)
                            .setOnMenuItemClickListener {
                                viewModel.fetchFollowedPackageDetail()
                                return@setOnMenuItemClickListener true
                            }
                }

                popupMenu.show()
            }
            BrowseType.DevicePackage, BrowseType.CopyrightPackage -> {
                val phoneSn = viewModel.getDeviceSn()
                if (phoneSn != null && !phoneSn.isBlank()) {
                    popupMenu.menu.add(optionReplaceOffline)
                            .setOnMenuItemClickListener {
                                viewModel.fetchFollowedPackageDetail()
                                return@setOnMenuItemClickListener true
                            }
                }

                popupMenu.show()
            }
            else -> Unit
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showCancelFollowDialog(packageDetail: PackageDetail?) {
        // A missing detail or package name shows nothing; the name is formatted into the dialog
        // message.
        if (packageDetail?.packageName == null) return

        val title = getString(R.string.cancel_follow_package_dialog_title)
        val msg = getString(R.string.cancel_follow_package_dialog_msg, packageDetail.packageName)
        activity?.let { activity ->
            val manager = activity.supportFragmentManager
            SongListDialogFragment
                    .newInstance(InteractType.CancelFollow, title, msg)
                    .show(manager, "cancel follow dialog")
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showReplaceOfflineDialog(packageDetail: PackageDetail?) {
        // The package name is only required to be non-null here; unlike the cancel follow dialog,
        // the message is not formatted with it.
        if (packageDetail?.packageName == null) return

        val title = getString(R.string.replace_offline_dialog_title)
        val msg = getString(R.string.replace_offline_dialog_msg)
        activity?.let { activity ->
            val manager = activity.supportFragmentManager
            // The dialog gets only an interaction type, a title and a message, so it can tell
            // which of its uses it is serving from InteractType alone.
            SongListDialogFragment
                    .newInstance(InteractType.ReplaceOfflineContent, title, msg)
                    .show(manager, "replace offline dialog")
        }
    }

    private fun showFollowSuccessToast(packageTitle: String) {
        // The package title comes from the deviceSnEvent payload and is formatted into the success
        // message.
        val msg = getString(R.string.package_detail_toast_follow_success, packageTitle)
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    private fun showReplaceOfflineFailToast() {
        Toast.makeText(context, R.string.replace_offline_fail_msg, Toast.LENGTH_SHORT).show()
    }

    private fun showReplaceOfflineSuccessToast() {
        Toast.makeText(context, R.string.replace_offline_success_msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reached through packageDetailResult after fetchOfflinePackageDetail; the result comes back
     * through onActivityResult under REQUEST_EDIT_PACKAGE.
     */
    private fun openEditPackage(packageDetail: PackageDetail?) {
        if (packageDetail == null) return
        val context = this.context ?: return

        val intent = EditPackageActivity.Factory.createIntent(context, packageDetail)
        // createIntent may return null; in that case no screen is started.
        if (intent != null) startActivityForResult(intent, REQUEST_EDIT_PACKAGE)
    }

    private fun openWelcome() {
        // Opened from the logoutEvent observer; the current screen is left in place and the
        // welcome screen is started on top of it.
        activity?.let { it.startActivity(WelcomeActivity.newIntent(it)) }
    }

    private fun showRemoveSongDialog(song: SongSimple?) {
        // Without a song name no dialog appears, because the name is formatted into the message.
        if (song?.songName == null) return

        val title = getString(R.string.remove_song_dialog_title)
        val msg = getString(R.string.remove_song_dialog_msg, song.songName)
        // Unlike the other dialogs, this one is shown with the manager that holds this fragment
        // rather than the activity's supportFragmentManager.
        fragmentManager?.let { manager ->
            SongListDialogFragment
                    .newInstance(InteractType.RemoveSong, title, msg)
                    .show(manager, "remove song dialog")
        }
    }

    /**
     * The error type from errorMessage is passed on to the maintenance screen, which is started
     * only when newIntent returns an intent.
     */
    private fun openSystemMaintenance(type: String) {
        val context = this.context ?: return
        val intent = SystemMaintenanceActivity.newIntent(context, type)
        if (intent != null) startActivity(intent)
    }

    private fun openSelectPackage(song: SongSimple?) {
        val context = context ?: return
        if (song == null) return

        val type = getPlayerMeta()?.getType()
        val intent = if (type == BrowseRequest.BrowseType.DevicePackage || type == BrowseRequest.BrowseType.CopyrightPackage) {
            SelectOfflinePackageActivity.newIntent(context, song)
        } else {
            SelectPackageActivity.newIntent(context, song)
        }

        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are ignored.
        when (requestCode) {
            REQUEST_EDIT_PACKAGE -> {
                // result codes reported back by the edit package screen
                when (resultCode) {
                    // 578 reloads the current package by posting it again, while 978 pops this
                    // fragment off its back stack.
                    578 -> viewModel.emitCurrentSource()
                    978 -> fragmentManager?.popBackStack()
                }
                // The package list refreshes after every edit result, including cancellation and
                // codes other than the two above.
                viewModel.refreshPackages()
            }
        }
    }

    /**
     * The browse request is read from the arguments once and cached, so every call returns the
     * same object, including any melody types written into it.
     */
    private fun getPlayerMeta() = playerMetaLazy.value
    private val playerMetaLazy = lazy { FragmentArgs.getBrowseRequest(this) }

    private fun onNoAction() = Unit

    /**
     * Built when the fragment is constructed, but it touches viewModel only inside its callbacks,
     * which run after onCreateView has set it.
     */
    private val songActionListener = object : SongAdapter2.SongItemInteractCallback {
        // The options sheet routes its two actions to the same view model calls as the long-click
        // and remove-from-playlist callbacks below.
        private val editSongListener = object : SongOptionsSheet.SongOptionsListener {

            override fun onAddToPackage(song: SongSimple) {
                viewModel.addToOtherPackage(song)
            }

            override fun onDeleteSong(song: SongSimple) {
                viewModel.selectRemovableSong(song)
            }

        }

        override fun onEditSong(song: SongSimple) {
            // Selecting a song posts selectedSong, whose observer shows the remove confirmation
            // dialog.
            viewModel.selectSong(song)
        }

        override fun onLongClickSong(song: SongSimple) {
            // A long click posts otherPackageSong, whose observer opens the package selector
            // chosen in openSelectPackage.
            viewModel.addToOtherPackage(song)
        }

        override fun onRemoveFromPlaylist(song: SongSimple) {
            viewModel.selectRemovableSong(song)
        }

        override fun onRearrangePackageSongs(newSongList: List<SongSimple>) {
            // The reordered list is passed whole to the view model, not as a single move.
            viewModel.rearrangeSongs(newSongList)
        }

        override fun onMoreAction(song: SongSimple) {
            val activity = activity ?: return
            val fragmentManager = activity.supportFragmentManager
            val type = getPlayerMeta()?.getType()
            // Only MyPackage and DevicePackage offer the song options sheet; for any other type
            // the more button does nothing.
            if (type == BrowseType.MyPackage || type == BrowseType.DevicePackage) {
                SongOptionsSheet
                        .newInstance(song)
                        .apply { setListener(editSongListener) }
                        .show(fragmentManager, "edit song")
            }
        }
    }

    companion object {
        /**
         * Ties the result handled in onActivityResult to the intent started by openEditPackage.
         */
        private const val REQUEST_EDIT_PACKAGE = 487

        fun newInstance(meta: BrowseRequest): Fragment {
            // The browse request is stored in the fragment's arguments, where playerMetaLazy reads
            // it back; a request must be supplied this way before the fragment is shown.
            return FragmentArgs.withBrowseRequest(SongListFragment(), meta)
        }
    }

}
