/*
 * Builds the profile-editing screen inside EditProfileActivity, binding its layout to the
 * activity's view model and turning that model's events into navigation or view updates.
 * onCreateView subscribes to four events: error strings open the maintenance screen,
 * photoDeleteEvent opens the region picker dialog, logoutEvent goes to the welcome screen and
 * photoUriEvent sets the avatar image. Each observer calls a private companion helper that
 * receives the fragment explicitly and forwards to an instance method or the binding. The fragment
 * also installs its toolbar as the activity's action bar and inflates the edit_profile menu.
 */
package com.torvofen.muro.talrevex.home.profile.edit

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ProfileEditFragBinding
import app.region.RegionDialogFragment
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity

class EditProfileFragment : Fragment() {

    private lateinit var binding: ProfileEditFragBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the framework does not call onCreateOptionsMenu, so the edit_profile
        // menu would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_profile, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ProfileEditFragBinding.inflate(inflater, container, false)

        // The host must be an EditProfileActivity, since any other host makes this cast throw; the
        // view model comes from that activity, so fragment and activity share one instance.
        val activity = activity as EditProfileActivity

        val viewModel = activity.viewModel

        // Each error string is passed on unchanged as the message of the maintenance screen.
        viewModel.errorEvent.observe(this) { region: String ->
            onRegionSelected(this@EditProfileFragment, region)
        }

        viewModel.photoDeleteEvent.observe(
            viewLifecycleOwner
        ) { unused: Void? ->
            onSelectRegionRequested(
                this@EditProfileFragment,
                unused
            )
        }

        viewModel.logoutEvent.observe(
            viewLifecycleOwner
        ) { unused: Void? ->
            onWelcomeRequested(
                this@EditProfileFragment,
                unused
            )
        }

        viewModel.photoUriEvent.observe(
            viewLifecycleOwner
        ) { imageUri: Uri? ->
            setImageUri(viewBinding, imageUri)
        }

        // The layout's profile variable reads the same view model that the observers above listen
        // to.
        viewBinding.profile = viewModel

        binding = viewBinding

        val toolbar = viewBinding.toolBar

        // The toolbar becomes the action bar, so the up arrow enabled next and the inflated menu
        // show on it.
        activity.setSupportActionBar(toolbar)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        return binding.root
    }


    private fun openWelcome() {
        activity?.let {
            val intent = WelcomeActivity.newIntent(it)
            it.startActivity(intent)
        }
    }

    /**
     * Does nothing when the fragment is detached and context is null, or when newIntent returns
     * null.
     */
    private fun openMaintenance(message: String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it, message)
            intent?.let {
                startActivity(it)
            }
        }
    }

    /**
     * Shows RegionDialogFragment through the activity's fragment manager under the tag
     * "select_region_dialog"; skipped when the fragment has no activity.
     */
    private fun showRegionDialog() {
        activity?.supportFragmentManager?.let {
            RegionDialogFragment.Companion.create().show(it, "select_region_dialog")
        }
    }

    companion object Factory {

        fun create(): EditProfileFragment {
            return EditProfileFragment()
        }

        @JvmStatic
        private fun setImageUri(viewBinding: ProfileEditFragBinding, imageUri: Uri?) {
            viewBinding.avatarImage.setImageURI(imageUri)
        }

        @JvmStatic
        private fun onSelectRegionRequested(
            fragment: EditProfileFragment,
            avoid: Void?
        ) {
            fragment.showRegionDialog()
        }

        @JvmStatic
        private fun onWelcomeRequested(fragment: EditProfileFragment, avoid: Void?) {
            fragment.openWelcome()
        }

        @JvmStatic
        private fun onRegionSelected(
            fragment: EditProfileFragment,
            region: String
        ) {
            fragment.openMaintenance(region)
        }
    }
}
