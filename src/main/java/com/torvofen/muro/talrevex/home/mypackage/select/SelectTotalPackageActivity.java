/*
 * Lets the user add a song to a package and returns the outcome, using SelectPackageFragment2 and
 * an AddSongToPackageViewModel. onCreate puts the song from the intent into the ViewModel and
 * observes three events. A create request opens CreatePackageActivity for a result. A song id
 * finishes with "added_song_id", and a returned package finishes with "selected_package". An OK
 * return from the create screen also finishes with RESULT_OK, but with no data intent.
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
import app.offline.AddSongToPackageViewModel;

public final class SelectTotalPackageActivity extends androidx.appcompat.app.AppCompatActivity {
    private AddSongToPackageViewModel viewModel;

    public static final Companion Companion = new Companion();

    private final androidx.activity.result.ActivityResultLauncher<Intent> selectLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onSelectResult(result));

    public static final class Companion {
        private Companion() {}

        /**
         * The song is the only extra. Passing null leaves the ViewModel's selected song null, so a
         * package created from here gets no song id.
         */
        public final Intent createIntent(Context context, SongSimple songSimple) {
            Intent intent = new Intent(context, SelectTotalPackageActivity.class);
            intent.putExtra("name_song_simple", songSimple);
            return intent;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from CreatePackageActivity
        if (requestCode == 197763 && resultCode == RESULT_OK) {
            // Request code 197763 pairs with onCreatePackageRequest. A successful return closes
            // this screen with RESULT_OK; a cancel leaves it open.
            Toast.makeText(this, R.string.added_song_to_playlist, Toast.LENGTH_SHORT).show();
            // The caller gets RESULT_OK and a null data intent, unlike the two finish paths below.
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
        AddSongToPackageViewModel viewModel = getViewModel();
        // The create request reads the song back from the ViewModel, not from the intent.
        viewModel.getSelectedSong().set(getIntent().getParcelableExtra("name_song_simple"));
        // The lambda captures the local viewModel, which is the same object stored in the field.
        viewModel.getCreatePackageEvent().observe(this, event -> onCreatePackageRequest(this, this, viewModel, event));
        viewModel.getData().observe(this, songId -> onSongAddedToPackage(this, songId));
        viewModel.getReturnedPackageEvent().observe(this, packageSimple -> onPackageSelected(this, packageSimple));
        this.viewModel = viewModel;
    }

    private final void addSelectFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // The fragment is only added when the container is empty, so a restored fragment is
            // not duplicated after recreation.
            ActivityUtilsKt.replaceFragment$default(this, SelectPackageFragment2.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final AddSongToPackageViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, AddSongToPackageViewModel.class);
    }

    private static final void onSelectResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
        }
    }

    private static final void onCreatePackageRequest(SelectTotalPackageActivity activity, SelectTotalPackageActivity context, AddSongToPackageViewModel viewModel, Void event) {
        SongSimple song = (SongSimple) viewModel.getSelectedSong().get();
        // Passes the song id, or null when no song is set. Request code 197763 is the one
        // onActivityResult checks.
        activity.startActivityForResult(CreatePackageActivity.Companion.createIntent(context, song != null ? song.getSongId() : null), 197763);
    }

    private static final void onSongAddedToPackage(SelectTotalPackageActivity activity, String songId) {
        activity.finishWithAddedSong(songId);
    }

    private static final void onPackageSelected(SelectTotalPackageActivity activity, PackageSimple packageSimple) {
        activity.finishWithSelectedPackage(packageSimple);
    }

    private final void finishWithSelectedPackage(PackageSimple selectedPackage) {
        // No toast is shown here, unlike finishWithAddedSong.
        setResult(RESULT_OK, new Intent().putExtra("selected_package", selectedPackage));
        finish();
    }

    private final void finishWithAddedSong(String songId) {
        Toast.makeText(this, R.string.added_song_to_playlist, Toast.LENGTH_SHORT).show();
        // The caller finds the id under "added_song_id", the same key the other selection screens
        // use.
        setResult(RESULT_OK, new Intent().putExtra("added_song_id", songId));
        finish();
    }
}
