/*
 * Lets the user choose a package for a song and reports the outcome to the caller. onCreate puts
 * the song from the intent into the ViewModel and observes four ViewModel events. A create request
 * opens CreatePackageActivity for a result. The other three events each finish with RESULT_OK and
 * one extra: "added_song_id", "selected_package" or "target_package". An OK return from the create
 * screen also finishes, but with no data.
 */
package com.torvofen.muro.talrevex.home.mypackage.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.home.mypackage.create.CreatePackageActivity;

import app.adapter.ActivityUtilsKt;
import app.offline.OfflinePackageSongViewModel;

public final class SelectPackageActivity extends androidx.appcompat.app.AppCompatActivity {
    private OfflinePackageSongViewModel viewModel;

    public static final Companion Companion = new Companion();

    /** For Kotlin callers, which cannot reach the Companion field past the nested class. */
    public static Intent newIntent(Context context, SongSimple songSimple) {
        return Companion.createIntent(context, songSimple);
    }

    /**
     * Builds an intent without a song. The ViewModel's selected song is then null, and a package
     * created from here gets no song id.
     */
    public static Intent newIntent(Context context) {
        return Companion.createDefaultIntent(context);
    }

    private final androidx.activity.result.ActivityResultLauncher<Intent> selectLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onSelectResult(result));

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, SongSimple songSimple) {
            Intent intent = new Intent(context, SelectPackageActivity.class);
            intent.putExtra("name_song_simple", songSimple);
            return intent;
        }

        public final Intent createDefaultIntent(Context context) {
            return new Intent(context, SelectPackageActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from CreatePackageActivity
        if (requestCode == 197763 && resultCode == RESULT_OK) {
            // 197763 must match the request code used in onCreateNewPackage. An OK return from the
            // create screen ends this screen with RESULT_OK and no result data.
            Toast.makeText(this, R.string.added_song_to_playlist, Toast.LENGTH_SHORT).show();
            // Callers must handle RESULT_OK with a null data intent on this path, unlike the other
            // three finish paths.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        addSelectFragment();
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById(R.id.contentFrame), null, null, null, null, 30, null);
        OfflinePackageSongViewModel viewModel = getViewModel();
        // The create request later reads the song back from the ViewModel, not from the intent.
        viewModel.getSelectedSong().set(getIntent().getParcelableExtra("name_song_simple"));
        // The lambda captures the local viewModel, which is the same object stored in the field.
        viewModel.getCreatePackageEvent().observe(this, event -> onCreateNewPackage(this, this, viewModel, event));
        viewModel.getData().observe(this, songId -> onSongAdded(this, songId));
        viewModel.getReturnedPackageEvent().observe(this, packageSimple -> onPackageSelected(this, packageSimple));
        viewModel.getSelectedPackageEvent().observe(this, packageSimple -> onTargetPackageSelected(this, packageSimple));
        this.viewModel = viewModel;
    }

    private final void addSelectFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, SelectPackageFragment.Companion.createInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final OfflinePackageSongViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, OfflinePackageSongViewModel.class);
    }

    private static final void onSelectResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
        }
    }

    private static final void onCreateNewPackage(SelectPackageActivity activity, SelectPackageActivity context, OfflinePackageSongViewModel viewModel, Void event) {
        SongSimple song = (SongSimple) viewModel.getSelectedSong().get();
        // Passes the song id, or null when no song is set. Request code 197763 is the one
        // onActivityResult checks.
        activity.startActivityForResult(CreatePackageActivity.Companion.createIntent(context, song != null ? song.getSongId() : null), 197763);
    }

    private static final void onSongAdded(SelectPackageActivity activity, String songId) {
        activity.finishWithAddedSong(songId);
    }

    private static final void onPackageSelected(SelectPackageActivity activity, PackageSimple packageSimple) {
        activity.finishWithSelectedPackage(packageSimple);
    }

    private static final void onTargetPackageSelected(SelectPackageActivity activity, PackageSimple packageSimple) {
        activity.finishWithTargetPackage(packageSimple);
    }

    /**
     * Unlike the other finish paths, this one shows no toast.
     */
    private final void finishWithSelectedPackage(PackageSimple selectedPackage) {
        setResult(RESULT_OK, new Intent().putExtra("selected_package", selectedPackage));
        finish();
    }

    /**
     * The caller tells the outcomes apart by which extra key is present in the result intent.
     */
    private final void finishWithAddedSong(String songId) {
        Toast.makeText(this, R.string.added_song_to_playlist, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent().putExtra("added_song_id", songId));
        finish();
    }

    private final void finishWithTargetPackage(PackageSimple targetPackage) {
        Toast.makeText(this, R.string.added_song_to_playlist, Toast.LENGTH_SHORT).show();
        // Shows the same toast as an added song, but returns the whole package under
        // "target_package" instead of an id.
        setResult(RESULT_OK, new Intent().putExtra("target_package", targetPackage));
        finish();
    }
}
