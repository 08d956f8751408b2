/*
 * Builds the music library screen inside HomeActivity. It inflates a data-bound layout, wires five
 * horizontal lists and the toolbar, and forwards taps to the shared library view model along with
 * the currently selected melody types. Both view models come from the host activity, so the
 * fragment must be hosted by HomeActivity and shares their state with other screens. Observers on
 * the style selection, logout, error and device status events reload the page, open the welcome or
 * maintenance screens, and update the toolbar title. Empty song and package lists are filled with
 * dummy entries, and the tap handlers ignore any item flagged as dummy.
 */
package home.library

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MusicUtils
import app.adapter.RecyclerViewBindingsKt.setupSongList
import app.databinding.MusicLibraryFragBinding
import melodytype.MelodyTypeAdapter
import melodytype.MelodyTypeSelectionViewModel
import app.packages.PackageAdapter2
import app.packages.PackageDataKt.dummyPackages
import app.packages.PackageDataKt.dummySongs
import app.subscription.AppSettings
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

class MusicLibraryFragment : Fragment() {
    /**
     * Resolved lazily from the host activity on first use, so the fragment must be attached to a
     * HomeActivity by then; the cast throws otherwise.
     */
    private val viewModel: MusicLibraryViewModel by lazy {
        (activity as HomeActivity).songListViewModel
    }
    /**
     * Holds the selected melody types that every play action below passes on, and is shared with
     * the type adapter.
     */
    private val repository: MelodyTypeSelectionViewModel by lazy {
        (activity as HomeActivity).playerStatusViewModel
    }

    /**
     * Created once per fragment instance, so it outlives view recreation and keeps using the same
     * selection holder.
     */
    private val songAdapter by lazy { MelodyTypeAdapter(repository) }

    /**
     * Assigned only at the end of onCreateView; removeCustomTitle and setCustomTitle read it and
     * depend on that having happened.
     */
    private lateinit var binding: MusicLibraryFragBinding

    /**
     * Inflated without being attached; setCustomTitle adds it to the toolbar and removeCustomTitle
     * takes it off again.
     */
    private lateinit var customTitleView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the options menu, including the search item handled in
        // onOptionsItemSelected, is not created for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.music_library, menu)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local binding shadows the field until it is stored near the end of the method.
        val binding = MusicLibraryFragBinding.inflate(inflater, container, false)
        val activity = activity as HomeActivity
        // The toolbar becomes the activity's action bar, which the title code and the menu later
        // act on.
        activity.setSupportActionBar(binding.toolBar)

        customTitleView = inflater.inflate(R.layout.custom_title_view, binding.toolBar, false)

        // Any change in the selected styles redraws the type items and reloads the main page for
        // the new selection.
        repository.selectedStyles.observe(viewLifecycleOwner) {
            songAdapter.notifyDataSetChanged()
            viewModel.loadMainPage(repository.selectedMelodyTypes)
        }

        viewModel.loadDeviceStatus()

        viewModel.logoutSuccessEvent.observe(viewLifecycleOwner) { openWelcomeScreen() }
        viewModel.errorMessage.observe(viewLifecycleOwner) { openMaintenance(it) }
        viewModel.deviceStatusEvent.observe(viewLifecycleOwner) { updateTitle() }
        viewModel.checkAppVersion()

        // Binding
        binding.libraryViewModel = viewModel
        binding.libraryHandler = repository

        binding.folderList.run {
            val div = 8f
            // The spacing is given in dp and converted to pixels for the current screen by the
            // helper.
            val spaceInPixels = MusicUtils.fragmentDpToPx(this@MusicLibraryFragment, div)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = songAdapter
            addItemDecoration(SpacingItemDecoration(spaceInPixels))
        }

        binding.hotSongList.run {
            // The first lambda starts playback and the second marks the song as selected; dummy
            // placeholders are ignored, so taps before real data arrives do nothing.
            setupSongList(
                this,
                { song ->
                    if (!song.isDummy) {
                        viewModel.playHotSong(song, repository.selectedMelodyTypes.toList())
                    }
                },
                { song ->
                    if (!song.isDummy) {
                        viewModel.selectedSong.value = song
                    }
                })

            itemAnimator = DefaultItemAnimator()
        }
        binding.artistList.run {
            setupSongList(
                this,
                { song ->
                    if (!song.isDummy) {
                        // Same wiring as the hot list, but playback is routed to playDradaNo.
                        viewModel.playDradaNo(song, repository.selectedMelodyTypes.toList())
                    }
                },
                { song ->
                    if (!song.isDummy) {
                        viewModel.selectedSong.value = song
                    }
                })

            itemAnimator = DefaultItemAnimator()
        }

        binding.genreList.run {
            setupSongList(
                this,
                { song ->
                    if (!song.isDummy) {
                        // Same wiring again, with playback routed to playLatestSong.
                        viewModel.playLatestSong(song, repository.selectedMelodyTypes.toList())
                    }
                },
                { song ->
                    if (!song.isDummy) {
                        viewModel.selectedSong.value = song
                    }
                })

            itemAnimator = DefaultItemAnimator()
        }

        binding.playlistList.run {
            val dividerWidth = 8f
            val spaceInPixels = MusicUtils.fragmentDpToPx(this@MusicLibraryFragment, dividerWidth)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter receives both view models and reads its data and selection from them
            // directly.
            adapter = CategoryAdapter(viewModel, repository)
            addItemDecoration(SpacingItemDecoration(spaceInPixels))
            itemAnimator = DefaultItemAnimator()
        }

        binding.songList.run {
            val dividerWidth = 8f
            val spaceInPixels = MusicUtils.fragmentDpToPx(this@MusicLibraryFragment, dividerWidth)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PackageAdapter2(object : PackageAdapter2.PackageClickListener {
                // This tap only shows an informational toast and never starts playback.
                override fun onTalreVexClick(item: PackageSimple) {
                    Toast
                        .makeText(
                            context,
                            activity.getString(R.string.playlist_muro_box_icon_message),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }

                override fun onPlayClick(item: PackageSimple) {
                    if (!item.isDummy) {
                        // The play icon starts the package through playPackage, while a tap
                        // elsewhere on the item goes to playPackageQueue instead.
                        viewModel.playPackage(item, repository.selectedMelodyTypes.toList())
                    }
                }


                override fun onItemClick(item: PackageSimple) {
                    if (!item.isDummy) {
                        viewModel.playPackageQueue(item, repository.selectedMelodyTypes.toList())
                    }
                }

                override fun onLockClick(item: PackageSimple) {
                    Toast
                        .makeText(
                            context,
                            activity.getString(R.string.playlist_lock_icon_message),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }

            })
            addItemDecoration(SpacingItemDecoration(spaceInPixels))
            itemAnimator = DefaultItemAnimator()
        }

        // CoverArt
        activity.coverArtData.observe(viewLifecycleOwner) {
            // Keeps the toolbar's navigation icon in step with the activity's cover art.
            binding.toolBar.navigationIcon = it
        }

        // Applies any value that is already present straight away, because the observer above is
        // only called once the view lifecycle has started.
        activity.coverArtData.value?.let {
            binding.toolBar.navigationIcon = activity.coverArtData.value
        }

        // The comparison with true treats a null subscription value as not subscribed, which
        // leaves the content layout visible.
        if (AppSettings.isSubscribed().value == true) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }

        // Show placeholder items until real data arrives
        if (viewModel.hot24HSongs.size == 0) {
            viewModel.hot24HSongs.addAll(dummySongs())
        }

        if (viewModel.hot7DPackages.size == 0) {
            viewModel.hot7DPackages.addAll(dummyPackages())
        }

        if (viewModel.latestSongs.size == 0) {
            viewModel.latestSongs.addAll(dummySongs())
        }

        if (viewModel.mbmLatestSongs.size == 0) {
            viewModel.mbmLatestSongs.addAll(dummySongs())
        }

        // The field is stored only after all wiring is done.
        this.binding = binding

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs when the fragment itself is destroyed, not just its view.
        viewModel.refreshShortJwt()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.music_library_search -> {
                // The search item opens no search UI here; it only fires the view model's
                // mbmRefreshEvent.
                viewModel.mbmRefreshEvent.call()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // The page reloads on every resume as well as on style changes, and the title is
        // recomputed from the current device state.
        viewModel.loadMainPage(repository.selectedMelodyTypes)

        updateTitle()
    }

    private fun openWelcomeScreen() {
        activity?.run {
            startActivity(WelcomeActivity.newIntent(this))
        }
    }

    private fun removeCustomTitle() {
        val activity = activity as HomeActivity
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        binding.toolBar.removeView(customTitleView)
    }

    private fun updateTitle() {
        // Online or offline status only matters while a device is connected. For a device named
        // "Box" that is online, the subtitle becomes "Box" followed by a space and the online
        // string. With no connection, the custom title is removed.
        if (viewModel.deviceConnected.get()) {
            val connectedOrOnline = viewModel.deviceOnline.get()
            setCustomTitle(
                if (connectedOrOnline)
                    viewModel.deviceName.get() + " ${resources.getString(R.string.common_is_online)}"
                else
                    viewModel.deviceName.get() + " ${resources.getString(R.string.common_is_offline)}",
                connectedOrOnline
            )
        } else {
            removeCustomTitle()
        }
    }

    private fun setCustomTitle(
        title: String,
        connectedOrOnline: Boolean
    ) {
        val activity = activity as HomeActivity
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        // The !! asserts that the layout has both ids; if either view is missing, this fails with
        // a NullPointerException.
        val textViewTitle = customTitleView.findViewById<TextView>(R.id.customToolbarTitle)!!
        val textViewSubtitle = customTitleView.findViewById<TextView>(R.id.customToolbarSubtitle)!!

        // The title line always shows the library tab name. The device status goes in the
        // subtitle, coloured red when offline.
        textViewTitle.text = activity.resources.getString(R.string.tab_1_music_library)
        textViewSubtitle.text = title

        textViewTitle.setTextColor(activity.resources.getColor(R.color.colorPrimary))
        if (connectedOrOnline)
            textViewSubtitle.setTextColor(activity.resources.getColor(R.color.colorPrimary))
        else
            textViewSubtitle.setTextColor(activity.resources.getColor(R.color.textRed))

        // Tapping either line requests a device refresh, but only while the fragment is still
        // attached.
        textViewTitle.setOnClickListener {
            if (this@MusicLibraryFragment.activity != null) {
                viewModel.deviceRefreshEvent.call()
            }
        }

        textViewSubtitle.setOnClickListener {
            if (this@MusicLibraryFragment.activity != null) {
                viewModel.deviceRefreshEvent.call()
            }
        }

        @Suppress("RestrictedApi")
        binding.toolBar.also {
            // The view is removed first because adding a view that already has a parent throws.
            it.removeView(customTitleView)
            it.addView(customTitleView)
        }
    }

    private fun openMaintenance(errorCode: String) {
        // With no context the fragment is detached and nothing is started; a null intent from
        // newIntent is also skipped.
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, errorCode)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    companion object Factory {
        fun create(): MusicLibraryFragment = MusicLibraryFragment()
    }
}
