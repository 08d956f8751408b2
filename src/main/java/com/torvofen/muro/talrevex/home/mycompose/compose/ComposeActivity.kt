package com.torvofen.muro.talrevex.home.mycompose.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.adapter.ActivityUtilsKt
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongDraft
import com.torvofen.muro.talrevex.home.mycompose.config.ComposeConfigActivity

/**
 * Hosts the composer. The draft from the intent is given to the view model before the fragment
 * is added, because ComposeFragment reads the draft's bpm and song id when its view is created.
 */
class ComposeActivity : AppCompatActivity(), LeaveWithoutSavingDialogFragment.DialogCallback {

    val viewModel: ComposeViewModel by lazy {
        ActivityUtilsKt.createViewModel(this, ComposeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_act)
        // The view model outlives a recreation and already holds the draft then.
        if (savedInstanceState == null) {
            intent.getParcelableExtra<SongDraft>(EXTRA_SONG_DRAFT)?.let { viewModel.setSongDraft(it) }
        }
        if (supportFragmentManager.findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment(this, ComposeFragment.create(), R.id.contentFrame, true, false, null)
        }
        ActivityUtilsKt.applyWindowInsets(this, findViewById(R.id.contentFrame), null, null, null, null)

        // notifyUnsavedChanges answers true when nothing is unsaved, so the screen may close.
        viewModel.unsavedChangesEvent.observe(this) { canLeave ->
            if (canLeave == true) {
                finish()
            } else {
                LeaveWithoutSavingDialogFragment.create().show(supportFragmentManager, "LEAVE_WITHOUT_SAVING_DIALOG")
            }
        }
        viewModel.songDraftEvent.observe(this) { draft ->
            startActivityForResult(ComposeConfigActivity.Companion.createIntent(this, draft, false), REQUEST_SONG_SETTINGS)
        }
    }

    override fun onBackPressed() {
        viewModel.notifyUnsavedChanges()
    }

    /**
     * The settings screen answers RESULT_OK with the edited draft, or RESULT_SONG_DELETED when the
     * song was deleted there, which closes the composer too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SONG_SETTINGS) return
        if (resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<SongDraft>(EXTRA_SONG_DRAFT)?.let { viewModel.setSongDraft(it) }
        } else if (resultCode == RESULT_SONG_DELETED) {
            finish()
        }
    }

    override fun onDiscard() {
        finish()
    }

    override fun onReturn() {}

    override fun onCancelled() {}

    companion object {
        private const val EXTRA_SONG_DRAFT = "song_draft"
        private const val REQUEST_SONG_SETTINGS = 1
        private const val RESULT_SONG_DELETED = 437

        fun createIntent(context: Context, draft: SongDraft): Intent {
            return Intent(context, ComposeActivity::class.java).putExtra(EXTRA_SONG_DRAFT, draft)
        }
    }
}
