/*
 * Hosts the offline-package picker for one song. onCreate starts loading the offline packages,
 * puts the song from the intent into the ViewModel, and then waits for the ViewModel to emit a
 * song id. That id closes the screen with RESULT_OK and carries the id under "added_song_id".
 */
package com.torvofen.muro.talrevex.home.mypackage.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

import app.adapter.ActivityUtilsKt;
import app.offline.OfflinePackageViewModel;

public final class SelectOfflinePackageActivity extends androidx.appcompat.app.AppCompatActivity {
    private OfflinePackageViewModel viewModel;

    public static final Companion Companion = new Companion();

    /** For Kotlin callers, which cannot reach the Companion field past the nested class. */
    public static Intent newIntent(Context context, SongSimple songSimple) {
        return Companion.createIntent(context, songSimple);
    }

    private final androidx.activity.result.ActivityResultLauncher<Intent> selectLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onSelectResult(result));

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, SongSimple songSimple) {
            Intent intent = new Intent(context, SelectOfflinePackageActivity.class);
            intent.putExtra("name_song_simple", songSimple);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        addSelectFragment();
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById(R.id.contentFrame), null, null, null, null, 30, null);
        OfflinePackageViewModel viewModel = getViewModel();
        // This runs on every onCreate, including recreation after a configuration change, so each
        // recreation starts another fetch.
        viewModel.fetchOfflinePackages();
        // Null when the intent carries no song, for example if the intent was built without
        // Companion.createIntent.
        viewModel.getSelectedSong().set(getIntent().getParcelableExtra("name_song_simple"));
        viewModel.getData().observe(this, songId -> onSongIdSelected(this, songId));
        this.viewModel = viewModel;
    }

    private final void addSelectFragment() {
        // The fragment is only added when the container is empty, so a restored fragment is not
        // duplicated after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, SelectOfflinePackageFragment.Companion.createInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final OfflinePackageViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, OfflinePackageViewModel.class);
    }

    private static final void onSongIdSelected(SelectOfflinePackageActivity activity, String songId) {
        activity.finishWithSongId(songId);
    }

    private final void finishWithSongId(String songId) {
        // The caller finds the song id under "added_song_id". SelectPackageActivity and
        // SelectTotalPackageActivity use the same key for an added song.
        setResult(RESULT_OK, new Intent().putExtra("added_song_id", songId));
        finish();
    }

    private static final void onSelectResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
        }
    }
}
