/*
 * Shows another user's profile with text fields, a list of public songs and a horizontal list of
 * published packages, all bound to the host activity's OthersProfileViewModel. onCreateView
 * subscribes to the location, website and bio values, which the companion helpers turn into
 * display text with a string-resource fallback when empty, and to the refresh, logout and error
 * events, which go back, open the welcome screen or open the maintenance screen. The inputs array
 * carries state across view recreation: onCreateView loads the profile only while it is empty, and
 * onResume records user ids in it and then refetches the profile for its first entry.
 */
package com.torvofen.muro.talrevex.home.profile.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ActivityUtilsKt
import app.adapter.MusicUtils.fragmentDpToPx
import app.adapter.RecyclerViewBindingsKt.setupSongList
import app.databinding.OthersProfileBindingBase
import app.packages.PackageAdapter2
import app.packages.PackageDataKt.dummyPackages
import app.packages.PackageDataKt.dummySongs
import app.profile2.OthersProfileViewModel
import app.profile2.SpacingItemDecoration
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

/**
 * Profile screen for another user. It shares its host activity's OthersProfileViewModel, which
 * on HomeActivity is userProfileViewModel.
 */
class OtherProfileFragment : Fragment() {

    private lateinit var binding: OthersProfileBindingBase
    private lateinit var viewModel: OthersProfileViewModel
    /**
     * Grows by one entry on each onResume where the view model has a userId; only inputs[0] is
     * ever read.
     */
    private var inputs = arrayOf<String>()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val activity = this.activity as AppCompatActivity

        // The view model is obtained through the activity, so it is shared with the host and
        // survives this fragment's view.
        val profileViewModel = ActivityUtilsKt.createViewModel(activity, OthersProfileViewModel::class.java)

        profileViewModel.userLocation.observe(viewLifecycleOwner) { region -> updateRegion(profileViewModel, this@OtherProfileFragment, region) }
        profileViewModel.userWebsite.observe(viewLifecycleOwner) { website -> updateWebsite(profileViewModel, this@OtherProfileFragment, website) }
        profileViewModel.userBio.observe(viewLifecycleOwner) { bio -> updateBio(profileViewModel, this@OtherProfileFragment, bio) }
        // refreshEvent makes the activity handle a back press, leaving this screen.
        profileViewModel.refreshEvent.observe(viewLifecycleOwner) { unused -> onBackRequested(this@OtherProfileFragment, unused) }
        profileViewModel.logoutEvent.observe(viewLifecycleOwner) { unused -> onWelcomeRequested(this@OtherProfileFragment, unused) }

        viewModel = profileViewModel

        val viewBinding = OthersProfileBindingBase.inflate(inflater, container, false)



        // This is the same instance as profileViewModel, the host activity's.
        val model = ActivityUtilsKt.createViewModel(activity, OthersProfileViewModel::class.java)
        model.errorEvent.observe(viewLifecycleOwner) { message -> onMaintenanceRequested(this@OtherProfileFragment, message) }

        viewBinding.viewModel = model

        binding = viewBinding

        // Example: on first creation inputs is empty, so loadProfile runs; once onResume has
        // stored a user id, a later view recreation of the same fragment instance skips this and
        // relies on onResume's fetchProfile instead.
        if(inputs.size == 0) {
            viewBinding.viewModel?.loadProfile()
        }
        binding.viewModel = viewModel


        // Tapping a song plays it; a long press only publishes the song through songSelectedEvent
        // for its observers.
        setupSongList(viewBinding.rvPublicSongs,
            { song ->
                onSongClicked(this@OtherProfileFragment, song)
            },
            { song ->
                onSongLongPressed(this@OtherProfileFragment, song)
            }
        )

        // Packages scroll horizontally; play and item taps go to the view model, while the icon
        // and lock taps only show a short toast.
        with(viewBinding.rvPackages) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PackageAdapter2(object : PackageAdapter2.PackageClickListener {
                override fun onTalreVexClick(item: PackageSimple) {
                    Toast.makeText(
                        context,
                        getString(R.string.playlist_muro_box_icon_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onPlayClick(item: PackageSimple) {
                    viewModel.playPackage(item)
                }

                override fun onItemClick(item: PackageSimple) {
                    viewModel.queuePackage(item)
                }

                override fun onLockClick(item: PackageSimple) {
                    Toast.makeText(
                        context,
                        getString(R.string.playlist_lock_icon_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
            // Spacing between package items is 8 converted by fragmentDpToPx for this fragment.
            addItemDecoration(SpacingItemDecoration(
                fragmentDpToPx(this@OtherProfileFragment, 8f)))
        }

        // Only empty lists are filled from dummySongs and dummyPackages, so items already held by
        // the shared view model are kept when the view is recreated.
        if (viewModel.publicSongs.size == 0) {
            viewModel.publicSongs.addAll(dummySongs())
        }

        if (viewModel.publishedPackages.size == 0) {
            viewModel.publishedPackages.addAll(dummyPackages())
        }

        return viewBinding.root
    }

    private fun openWelcome() {
        activity?.let {
            val intent = WelcomeActivity.newIntent(it)
            it.startActivity(intent)
        }
    }

    private fun openMaintenance(message: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            intent?.let {
                startActivity(it)
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        println("otherProfileFragment Destroy ")
    }

    /**
     * Example: on first resume with userId "a" and empty inputs, inputs becomes ["a"] and nothing
     * is fetched. On the next resume userId is appended again, giving ["a", "a"], or ["a", "b"] if
     * it changed, then the profile for "a" is fetched and the view model's userId is set back to
     * "a", so the first recorded id wins.
     */
    override fun onResume() {
        super.onResume()
        if(inputs.size != 0) {
            viewModel.userId?.let { addInput(it) }
            viewModel.fetchProfile(inputs[0])
            viewModel.setUserId(inputs[0])
        }else {
            viewModel.userId?.let { addInput(it) }
        }
    }

    /**
     * Kotlin arrays have a fixed size, so appending builds a new array with input at the end.
     */
    fun addInput(input: String) {
        inputs = this.inputs + input
    }


    companion object Factory {

        fun create(): OtherProfileFragment {
            return OtherProfileFragment()
        }

        @JvmStatic
        private fun onBackRequested(fragment: OtherProfileFragment, unused: Void?) {
            // Does nothing if the fragment is already detached from its activity.
            fragment.activity?.onBackPressed()
        }

        @JvmStatic
        private fun onWelcomeRequested(
            fragment: OtherProfileFragment,
            unused: Void?
        ) {
            fragment.openWelcome()
        }

        @JvmStatic
        private fun onMaintenanceRequested(
            fragment: OtherProfileFragment,
            message: String
        ) {
            fragment.openMaintenance(message)
        }

        @JvmStatic
        private fun updateRegion(
            viewModel: OthersProfileViewModel,
            fragment: OtherProfileFragment,
            userLocation: String
        ) {
            // An empty location shows profile_region_keep_it_a_secret; otherwise the location is
            // looked up by name in the activity's package and the resolved text goes into
            // nameText.
            if (userLocation != "") {
                // The region value is the name of a string resource.
                viewModel.nameText.set(
                    fragment.getString(
                        fragment.resources.getIdentifier(
                            userLocation,
                            "string",
                            fragment.activity?.packageName
                        )
                    )
                )
            } else {
                viewModel.nameText.set(fragment.getString(R.string.profile_region_keep_it_a_secret))
            }
        }

        @JvmStatic
        private fun updateWebsite(
            viewModel: OthersProfileViewModel,
            fragment: OtherProfileFragment,
            userWebsite: String
        ) {
            // An empty website falls back to the profile_website string in bannerText; bio follows
            // the same pattern below, filling statusText with profile_bio when empty.
            if (userWebsite != "") {
                viewModel.bannerText.set(userWebsite)
            } else {
                viewModel.bannerText.set(fragment.getString(R.string.profile_website))
            }
        }

        @JvmStatic
        private fun updateBio(
            viewModel: OthersProfileViewModel,
            fragment: OtherProfileFragment,
            userBio: String
        ) {
            if (userBio != "") {
                viewModel.statusText.set(userBio)
            } else {
                viewModel.statusText.set(fragment.getString(R.string.profile_bio))
            }
        }

        @JvmStatic
        private fun onSongClicked(
            fragment: OtherProfileFragment,
            song: SongSimple
        ) {
            // Plays through the shared view model, so playback state is held outside this
            // fragment.
            fragment.viewModel.playSong(song)
        }

        @JvmStatic
        private fun onSongLongPressed(
            fragment: OtherProfileFragment,
            song: SongSimple
        ) {
            fragment.viewModel.songSelectedEvent.value = song
        }
    }
}
