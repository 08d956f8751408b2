/*
 * Hosts the export screen. onCreate places the export fragment, builds an ExportViewModel and
 * stores the song from the launch intent in it. Two observers then react to the view model: a
 * pending export of a song and option opens ExportSizeActivity for a result with request code
 * 1234, and an exported file with its MIME type is offered to other apps through a share chooser.
 * Before each share, the file named at the previous share is deleted from the shared folder under
 * internal files, and the new name is recorded in preferences for the next share.
 */
package com.torvofen.muro.talrevex.home.mycompose.export;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.home.mycompose.export.size.ExportSizeActivity;

import app.export.ExportOption;
import app.export.ExportViewModel;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;

import app.adapter.ActivityUtilsKt;

public final class ExportSongActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Builds the launch intent that carries the song extra read in onCreate.
     */
    public static final Companion Companion = new Companion(null);
    private ExportViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        addFragmentIfNeeded();
        View rootView = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(rootView);
        ActivityUtilsKt.applyWindowInsets$default(this, rootView, null, null, null, null, 30, null);
        ExportViewModel model = createViewModel();
        // Read under the same key that Companion.createIntent writes.
        model.getSelectedSong().set(getIntent().getParcelableExtra("name_song_simple"));
        this.viewModel = model;
        // Both handlers ignore null emissions. Each Pair is unpacked by position: file then MIME
        // type, and song then option.
        model.getExportedFile().observe(this, pair -> onSharePairReceived(ExportSongActivity.this,pair));
        model.getPendingExport().observe(this, pair -> onSizeSelectionReceived(ExportSongActivity.this,pair));
    }

    private static final void onSharePairReceived(ExportSongActivity activity, Pair pair) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (pair != null) {
            activity.shareFile((File) pair.component1(), (String) pair.component2());
        }
    }

    private static final void onSizeSelectionReceived(ExportSongActivity activity, Pair pair) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (pair != null) {
            activity.openSizeSelection((SongSimple) pair.component1(), (ExportOption) pair.component2());
        }
    }

    private final void addFragmentIfNeeded() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, ExportSongFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
            Unit unit = Unit.INSTANCE;
        }
    }

    private void shareFile(File file, String mimeType) {
        // Mode 0 keeps the preferences private to this app; they hold one file name between
        // shares.
        SharedPreferences sharedPreferences = getSharedPreferences("FilePref", 0);
        String string = sharedPreferences.getString("previousFileName", "");
        // While the stored name is still the default, nothing has been shared yet, so the delete
        // is skipped.
        if (!Intrinsics.areEqual(string, "")) {
            // The old name is looked up under the shared folder of internal files.
            String sharedDir = getFilesDir() + "/shared";
            new File(sharedDir, string).delete();
        }
        // commit writes synchronously, so the name is stored before the chooser opens.
        sharedPreferences.edit().putString("previousFileName", file.getName()).commit();
        // The authority is the package name plus .provider. It must match a declared FileProvider
        // whose paths cover the file, or this call throws.
        Uri copyUrl = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(mimeType);
        intent.putExtra("android.intent.extra.STREAM", copyUrl);
        // FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, file.getName()));
    }

    private void openSizeSelection(SongSimple song, ExportOption option) {
        Intent intent = ExportSizeActivity.Companion.createIntent(this, song, option);
        // The size screen's result comes back under request code 1234.
        startActivityForResult(intent, 1234);
    }

    public final ExportViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, ExportViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, SongSimple songSimple) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(songSimple, "songSimple");
            Intent intent = new Intent(context, ExportSongActivity.class);
            intent.putExtra("name_song_simple", songSimple);
            return intent;
        }
    }
}
