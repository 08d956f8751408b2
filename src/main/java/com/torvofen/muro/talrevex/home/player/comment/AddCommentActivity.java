/*
 * Hosts the add-comment screen. onCreate reads the song detail from the launching intent, passes
 * it to the view model and shows the comment fragment in the content frame. When the view model's
 * result event fires, the activity returns RESULT_OK with the song id if the emitted detail is
 * non-null, and finishes in either case. createIntent writes the extra under the same key that
 * onCreate reads, so launching through it keeps the two in step.
 */
package com.torvofen.muro.talrevex.home.player.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongDetail;

import app.adapter.ActivityUtilsKt;

import app.comment.AddCommentViewModel;

public final class AddCommentActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    private final void showContentFragment() {
        // The fragment is added only when the frame is empty, so a fragment restored after
        // recreation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // The optional arguments keep their default values
            ActivityUtilsKt.replaceFragment$default(this, AddCommentFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        // A missing extra yields null, which is handed to setSongDetail unchanged.
        SongDetail songDetail = (SongDetail) getIntent().getParcelableExtra("name_song_detail");
        AddCommentViewModel viewModel = getViewModel();
        viewModel.setSongDetail(songDetail);
        viewModel.getResultEvent().observe(this, detail -> {
            if (detail != null) {
                // The song id is read from the emitted detail, not from the detail received in the
                // intent.
                setResult(RESULT_OK, new Intent().putExtra("name_song_id", detail.getSongId()));
            }
            // finish runs even for a null detail; in that case no result is set here, so the
            // caller gets whatever result was set before, or the default.
            finish();
        });
        showContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        // The optional arguments keep their default values
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);
    }

    public final AddCommentViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, AddCommentViewModel.class);
    }

    /**
     * For Kotlin callers, which reach the nested Companion class instead of the field.
     */
    public static Intent newIntent(Context packageContext, SongDetail songDetail) {
        return Companion.createIntent(packageContext, songDetail);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context packageContext, SongDetail songDetail) {
            // The key must match the one onCreate reads, or the screen starts with a null song
            // detail.
            Intent putExtra = new Intent(packageContext, AddCommentActivity.class).putExtra("name_song_detail", songDetail);
            return putExtra;
        }
    }
}
