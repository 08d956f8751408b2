/*
 * Drives the song configuration screen by turning events from the host activity's view model into
 * UI actions. These actions are dialogs for melody type, music style, time signature and deletion,
 * toasts, and navigation to the compose, welcome or maintenance screens. onCreateView subscribes
 * to each LiveData with viewLifecycleOwner, so observers stop when the view is destroyed and are
 * added again when it is recreated. The view model comes from ComposeConfigActivity, so the
 * fragment works only inside that activity and shares its state. onResume calls initData each time
 * the screen returns to the foreground.
 */
package com.torvofen.muro.talrevex.home.mycompose.config

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.ComposeConfigFragmentBinding
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongDraft
import com.torvofen.muro.talrevex.api.SongStyle
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeActivity
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import songstyle.MelodyTypeDialogFragment
import songstyle.MusicStyleDialogFragment
import timesignature.TimeSignatureDialogFragment

class ComposeConfigFragment : Fragment() {

    /**
     * Assigned at the end of onCreateView; onResume reads it, and the lifecycle always runs
     * onCreateView first.
     */
    private lateinit var binding: ComposeConfigFragmentBinding

    companion object {
        fun create2(): ComposeConfigFragment {
            return ComposeConfigFragment()
        }
    }

    /**
     * A null melody type is dropped, so no dialog opens.
     */
    private fun onMelodyTypeRequested(melodyType: String?) {
        if (melodyType != null) {
            showMelodyTypeDialog(melodyType)
        }
    }

    /**
     * Passes null through unchanged; showMusicStyleDialog does the null check.
     */
    private fun onMusicStyleRequested(songStyle: SongStyle?) {
        showMusicStyleDialog(songStyle)
    }

    private fun onTimeSignatureRequested() {
        showTimeSignatureDialog()
    }

    private fun onComposeRequested(songDraft: SongDraft?) {
        openComposeScreen(songDraft)
    }

    private fun onDraftReturned(songDraft: SongDraft?) {
        finishWithDraft(songDraft)
    }

    private fun onToastRequested(messageRes: Int?) {
        showToast(messageRes)
    }

    private fun onDeleteRequested(songName: String?) {
        if (songName != null) {
            showDeleteDialog(songName)
        }
    }

    private fun onWelcomeRequested() {
        openWelcome()
    }

    private fun onMaintenanceRequested(message: String) {
        openMaintenance(message)
    }

    private fun onCoverImageChanged(uri: Uri?) {
        binding.avatar.setImageURI(uri)
    }

    /**
     * Each dialog is shown on the activity's fragment manager under a fixed tag; if the fragment
     * is detached, activity is null and the request is silently dropped.
     */
    private fun showMelodyTypeDialog(melodyType: String) {
        val act = activity
        if (null != act) {
            val fm = act.supportFragmentManager
            if (null != fm) {
                MelodyTypeDialogFragment.newInstance(melodyType)
                    .show(fm, "song_melody_type_dialog")
            }
        }
    }

    private fun showMusicStyleDialog(style: SongStyle?) {
        if (style != null) {
            val act = activity
            if (null != act) {
                val fm = act.supportFragmentManager
                if (null != fm) {
                    MusicStyleDialogFragment.newInstance(style)
                        .show(fm, "music_style_dialog")
                }
            }
        }
    }

    private fun showTimeSignatureDialog() {
        val act = activity
        if (null != act) {
            val fm = act.supportFragmentManager
            if (null != fm) {
                TimeSignatureDialogFragment.create()
                    .show(fm, "time_signature_dialog")
            }
        }
    }

    private fun showToast(messageRes: Int?) {
        if (messageRes != null) {
            // Uses the fragment's context, so a message that arrives while the fragment is
            // detached goes to makeText with a null context.
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Runs only when both the draft and the context are present; it finishes the host after
     * starting ComposeActivity, so going back from compose does not return to this screen.
     */
    private fun openComposeScreen(songDraft: SongDraft?) {
        val con = context
        if (songDraft != null && con != null) {
            startActivity(ComposeActivity.createIntent(con, songDraft))
            activity?.finish()
        }
    }

    /**
     * Hands the draft back to the caller under "song_draft" with RESULT_OK and closes the screen;
     * a null draft is still sent with RESULT_OK.
     */
    private fun finishWithDraft(songDraft: SongDraft?) {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val intent = Intent()
            intent.putExtra("song_draft", songDraft)
            fragmentActivity.setResult(Activity.RESULT_OK, intent)
            fragmentActivity.finish()
        }
    }

    private fun showDeleteDialog(songName: String) {
        val activity = this.activity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            if (null != fm) {
                DeleteSongDialogFragment.newInstanceByName(songName)
                    .show(fm, "DeleteSongDialogFragment")
            }
        }
    }

    private fun openWelcome() {
        val activity = this.activity
        if (activity != null) {
            // WelcomeActivity is started on top of this screen; this activity is not finished
            // here.
            activity.startActivity(WelcomeActivity.newIntent(activity))
        }
    }

    /**
     * If newIntent returns null, no screen opens.
     */
    private fun openMaintenance(message: String) {
        // A detached fragment has no context, so the maintenance screen is skipped as well.
        val context = context
        if (context != null) {
            val intent = SystemMaintenanceActivity.newIntent(context, message)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ComposeConfigFragmentBinding.inflate(inflater, container, false)
        // The cast throws if this fragment is hosted by any other activity.
        val activity = this.activity as ComposeConfigActivity
        val configViewModel = activity.viewModel
        configViewModel.melodyTypeEvent.observe(
            viewLifecycleOwner,
            Observer { s: String? -> this.onMelodyTypeRequested(s) })
        configViewModel.styleEvent.observe(
            viewLifecycleOwner,
            Observer { songStyle: SongStyle? -> this.onMusicStyleRequested(songStyle) })
        // saveEvent opens the time signature dialog; its Void payload is ignored.
        configViewModel.saveEvent.observe(
            viewLifecycleOwner,
            Observer { aVoid: Void? -> this.onTimeSignatureRequested() })
        configViewModel.newDraftEvent.observe(
            viewLifecycleOwner,
            Observer { songDraft: SongDraft? -> this.onComposeRequested(songDraft) })
        configViewModel.editDraftEvent.observe(
            viewLifecycleOwner,
            Observer { songDraft: SongDraft? -> this.onDraftReturned(songDraft) })
        configViewModel.errorMessageId.observe(
            viewLifecycleOwner,
            Observer { messageRes: Int? -> this.onToastRequested(messageRes) })
        configViewModel.songNameEvent.observe(
            viewLifecycleOwner,
            Observer { songName: String? -> this.onDeleteRequested(songName) })
        configViewModel.logoutEvent.observe(
            viewLifecycleOwner,
            Observer { aVoid: Void? -> this.onWelcomeRequested() })
        // The !! throws NullPointerException if errorEvent ever emits null.
        configViewModel.errorEvent.observe(
            viewLifecycleOwner,
            Observer { message: String? -> this.onMaintenanceRequested(message!!) })
        configViewModel.photoUriEvent.observe(
            viewLifecycleOwner,
            Observer { uri: Uri? -> this.onCoverImageChanged(uri) })
        binding.viewModel = configViewModel
        // Makes this fragment's toolbar the activity's action bar; the block below replaces the up
        // arrow with a close icon and a cancel description for screen readers.
        activity.setSupportActionBar(binding.toolbar)

        val supportActionBar = activity.supportActionBar
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close)
            supportActionBar.setHomeActionContentDescription(R.string.screen_reader_cancel)
        }
        // Stored only after every observer and the view model are wired, so onResume sees a
        // complete binding.
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first, so the data reloads whenever the screen
        // comes back to the foreground.
        binding.viewModel?.initData()
    }
}
