/*
 * Shows the user's profile screen and routes its actions. onCreateView observes the host
 * activity's ProfileViewModel events, writes display text back into that view model's fields, and
 * turns action events into dialogs, toasts, back navigation or screen launches. It then inflates
 * ProfileBinding with that view model. onViewCreated asks the binding's view model to load the
 * profile, and onActivityResult reloads it when the edit screen returns RESULT_OK. Logout stops
 * TalrevexPlaybackService before opening the welcome screen.
 */
package com.torvofen.muro.talrevex.home.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.UserProfile
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService
import com.torvofen.muro.talrevex.home.profile.edit.EditProfileActivity
import com.torvofen.muro.talrevex.home.profile.notification.NotificationSettingActivity
import com.torvofen.muro.talrevex.home.profile.password.ChangePasswordActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import app.adapter.ActivityUtilsKt
import app.databinding.ProfileBinding
import app.profile.ProfileViewModel

class ProfileFragment : Fragment() {
    /**
     * Set in onCreateView; onViewCreated and onActivityResult read its viewModel, so both depend
     * on the view having been created first.
     */
    private lateinit var viewDataBinding: ProfileBinding
    private lateinit var viewModel: ProfileViewModel

    companion object {
        fun create(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slide transition played when this fragment enters.
        enterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View? {
        // The profile view model is the host activity's, so on HomeActivity it is the one the
        // activity shares.
        val profileViewModel = ActivityUtilsKt.createViewModel(activity as AppCompatActivity, ProfileViewModel::class.java)
        // Observers are tied to viewLifecycleOwner, so they follow this view's lifecycle and are
        // attached anew each time a view is created.
        profileViewModel.locationEvent.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // A non-empty value is used as the name of a string resource in the host package,
                // and that resource's text is shown; a null or empty value falls back to the
                // keep-it-a-secret text.
                val resourceId = resources.getIdentifier(it, "string", activity?.packageName)
                profileViewModel.nicknameText.set(getString(resourceId))
            } else {
                profileViewModel.nicknameText.set(
                    getString(R.string.profile_region_keep_it_a_secret))
            }
        }
        // Here and in the bio observer below, null falls back to a default string, while any other
        // value, even an empty one, is shown as received.
        profileViewModel.websiteEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                profileViewModel.aboutText.set(it)
            } else {
                profileViewModel.aboutText.set(getString(R.string.profile_website))
            }
        }
        profileViewModel.bioEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                profileViewModel.emailText.set(it)
            } else {
                profileViewModel.emailText.set(getString(R.string.profile_bio))
            }
        }
        profileViewModel.deleteTokenEvent.observe(viewLifecycleOwner) {
            showDeleteAccountDialog(it)
        }
        profileViewModel.toastEvent.observe(viewLifecycleOwner) {
            showToast(it)
        }
        // Any emission closes this screen by sending a back press to the host activity.
        profileViewModel.refreshEventAlt.observe(viewLifecycleOwner) {
            activity?.onBackPressed()
        }
        viewModel = profileViewModel

        // Inside apply, viewModel refers to the binding's variable, not the fragment field, so the
        // layout is bound to this instance.
        viewDataBinding = ProfileBinding.inflate(inflater, container, false).apply {
            val homeProfileViewModel = ActivityUtilsKt.createViewModel(activity as AppCompatActivity, ProfileViewModel::class.java)
            // A null profile is ignored, so no edit screen opens.
            homeProfileViewModel.editProfileEvent.observe(viewLifecycleOwner) { userProfile ->
                userProfile?.let {
                    openEditProfile(it)
                }
            }

            homeProfileViewModel.changePasswordEvent.observe(viewLifecycleOwner) {
                openChangePassword()
            }

            homeProfileViewModel.notificationSettingEvent.observe(viewLifecycleOwner) {
                openNotificationSettings()
            }

            homeProfileViewModel.logoutEvent.observe(viewLifecycleOwner) {
                logout()
            }

            homeProfileViewModel.errorMessageEvent.observe(viewLifecycleOwner) {
               openMaintenance(it!!)

            }

            viewModel = homeProfileViewModel
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model belongs to the host activity; each new view loads the profile it shows.
        viewDataBinding.viewModel?.loadProfile()
    }

    private fun showDeleteAccountDialog(deleteToken: String?) {
        // Without a token or an attached activity, no dialog is shown.
        if (deleteToken != null) {
            activity?.supportFragmentManager?.let {
                DeleteAccountDialog.Companion.newInstance(deleteToken)
                    .show(it, "DeleteAccountDialogFragment")
            }
        }
    }

    private fun openMaintenance(errorMessage: String) {
        context?.let { ctx ->
            val intent = SystemMaintenanceActivity.newIntent(ctx, errorMessage)
            // No screen is opened when newIntent returns null.
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    private fun logout() {
        activity?.let { ctx ->
            val intent = Intent(ctx, TalrevexPlaybackService::class.java)
            // Playback is stopped before the welcome screen opens.
            ctx.stopService(intent)

            ctx.startActivity(WelcomeActivity.newIntent(ctx))
        }
    }

    private fun openChangePassword() {
        context?.let {
            // Request codes 5687 and 5863 are not checked in onActivityResult, so results from
            // these screens change nothing here.
            startActivityForResult(
                ChangePasswordActivity.Companion.createIntent(it),
                5687
            )
        }
    }

    private fun openNotificationSettings() {
        context?.let {
            startActivityForResult(
                NotificationSettingActivity.Companion.createIntent(it),
                5863
            )
        }
    }

    private fun openEditProfile(profile: UserProfile) {
        // The current profile goes to the edit screen; its request code 5468 is the one
        // onActivityResult checks.
        context?.let { ctx ->
            startActivityForResult(
                EditProfileActivity.Companion.createIntent(ctx, profile),
                5468
            )
        }
    }

    private fun showToast(messageRes: Int?) {
        // A null resource id shows no toast.
        messageRes?.let {
            Toast.makeText(
                context,
                messageRes,
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload the profile after it was edited successfully
        if (requestCode == 5468 && resultCode == Activity.RESULT_OK) {
            // The true argument goes to loadUserProfile, which is a different call from the
            // loadProfile used when the view is created.
            viewDataBinding.viewModel?.loadUserProfile(true)
        }
    }
}
