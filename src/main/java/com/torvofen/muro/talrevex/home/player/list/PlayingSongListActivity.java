/*
 * Shows the playing queue for the browse request passed in the intent, and returns a new browse
 * request when a song is picked. onCreate adds the list fragment only when a request is present
 * and watches the view model's meta event. A non-null request is put back under the same extra key
 * with RESULT_OK, and the activity finishes. A connection to the playback service is created with
 * the view model's controller callback and added as a lifecycle observer. When the connection
 * succeeds, it copies the session's current playback state and queue into the view model, which
 * supplies the list contents. The viewModel field must be assigned before that connection can
 * report.
 */
package com.torvofen.muro.talrevex.home.player.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;

import base.BaseActivity;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;
import com.torvofen.muro.talrevex.home.player.service.client.MediaBrowserHelper;

import app.adapter.ActivityUtilsKt;

public final class PlayingSongListActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Held so the connection object stays referenced for the activity's lifetime.
     */
    private MediaBrowserConnection connection;
    /**
     * Read from the inner connection class in onConnected.
     */
    private PlayingSongListViewModel viewModel;

    private final void showContentFragment(BrowseRequest meta) {
        // Adding only into an empty frame avoids a duplicate fragment after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // The optional arguments keep their default values
            ActivityUtilsKt.replaceFragment$default(this, PlayingSongListFragment.Companion.newInstance(meta), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        BrowseRequest meta = (BrowseRequest) getIntent().getParcelableExtra("muro_box_meta");
        // Without a request no fragment is shown, though the connection and the queue loading
        // still run.
        if (meta != null) {
            showContentFragment(meta);
        }
        View findViewById = findViewById(R.id.contentFrame);
        // The optional arguments keep their default values
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);
        PlayingSongListViewModel viewModel = getViewModel();
        this.viewModel = viewModel;
        viewModel.getMetaEvent().observe(this, browseRequest -> {
            // A null selection leaves the screen open; the view model emits null when it has no
            // current request or the type has no case.
            if (browseRequest != null) {
                Intent intent = new Intent();
                intent.putExtra("muro_box_meta", browseRequest);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        MediaBrowserConnection mediaBrowserConnection = new MediaBrowserConnection(this);
        PlayingSongListViewModel playingSongListViewModel = this.viewModel;
        // Later playback-state changes from the service go straight into the view model through
        // this callback.
        mediaBrowserConnection.registerCallback(playingSongListViewModel.getMediaControllerCallback());
        getLifecycle().addObserver(mediaBrowserConnection);
        this.connection = mediaBrowserConnection;
    }

    public final PlayingSongListViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, PlayingSongListViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context packageContext, BrowseRequest talrevexMeta) {
            Intent putExtra = new Intent(packageContext, PlayingSongListActivity.class).putExtra("muro_box_meta", talrevexMeta);
            return putExtra;
        }
    }

    /**
     * It is an inner class so that it can reach the activity's viewModel field.
     */
    private final class MediaBrowserConnection extends MediaBrowserHelper {

        public MediaBrowserConnection(Context context) {
            super(context, TalrevexPlaybackService.class, null);
        }

        @Override
        public void onConnected(MediaControllerCompat mediaController) {
            Log.i("PlayingSongListActivity", "onConnected");
            PlayingSongListViewModel playingSongListViewModel = PlayingSongListActivity.this.viewModel;
            // A null controller clears the stored playback state.
            playingSongListViewModel.getPlaybackState().set(mediaController != null ? mediaController.getPlaybackState() : null);
            // The queue is pushed only with a live controller, since its title and items come from
            // the session.
            if (mediaController != null) {
                PlayingSongListViewModel playingSongListViewModel2 = PlayingSongListActivity.this.viewModel;
                // Each connection refills the queue; the first call also publishes the title and
                // ends the loading state in the view model.
                playingSongListViewModel2.setQueue(mediaController.getQueueTitle().toString(), mediaController.getQueue());
            }
        }
    }
}
