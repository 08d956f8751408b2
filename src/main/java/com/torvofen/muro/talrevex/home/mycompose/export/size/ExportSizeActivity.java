/*
 * Hosts the export-size screen. onCreate places the fragment, puts the song and export option from
 * the launching intent into the ViewModel, and then watches the ViewModel's export result. When a
 * (file, MIME type) pair arrives, shareFile removes the previously shared file, records the new
 * name, and opens the system share chooser with a FileProvider URI. Companion.createIntent writes
 * the two extras that onCreate reads back, so their keys must stay the same.
 */
package com.torvofen.muro.talrevex.home.mycompose.export.size;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

import app.adapter.ActivityUtilsKt;
import app.export.ExportOption;
import export.ExportSizeViewModel;
import kotlin.Pair;

import java.io.File;

public final class ExportSizeActivity extends androidx.appcompat.app.AppCompatActivity {
    private ExportSizeViewModel viewModel;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Builds an intent that opens this screen with the given song and its export data.
         */
        public final Intent createIntent(Context context, SongSimple songSimple, ExportOption exportSongData) {
            Intent intent = new Intent(context, ExportSizeActivity.class);
            intent.putExtra("name_song_simple", songSimple);
            intent.putExtra("EXPORT_SONG_DATA", exportSongData);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        addExportFragment();
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById(R.id.contentFrame), null, null, null, null, 30, null);

        ExportSizeViewModel exportViewModel = getExportViewModel();

        // Seed ViewModel from Intent extras
        SongSimple songSimple = getIntent().getParcelableExtra("name_song_simple");
        exportViewModel.getSongSimple().set(songSimple);

        // A missing extra gives null, which passes the cast and is stored as is.
        ExportOption exportSongData = (ExportOption) getIntent().getSerializableExtra("EXPORT_SONG_DATA");
        exportViewModel.getExportData().set(exportSongData);
        this.viewModel = exportViewModel;

        // Observe export result and open the share sheet
        exportViewModel.getExportResult().observe(this, pair -> handleExportResult(this, pair));
    }

    private final void addExportFragment() {
        // The fragment is only added when the container is empty. After a configuration change the
        // fragment manager restores the old fragment, and adding another would stack a second
        // copy.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, ExportSizeFragment.Companion.createInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    /**
     * Opens the Android share sheet for the exported file.
     */
    private final void shareFile(File file, String mimeType) {
        // Cleans up after the last share. The name saved then is looked up, and that file under
        // files/shared is deleted. An empty string means nothing was shared yet.
        SharedPreferences prefs = getSharedPreferences("FilePref", MODE_PRIVATE);
        String previousFileName = prefs.getString("previousFileName", "");
        if (!"".equals(previousFileName)) {
            new File(getFilesDir() + "/shared", previousFileName).delete();
        }
        // commit writes synchronously, so the new name is stored before the chooser opens.
        prefs.edit().putString("previousFileName", file.getName()).commit();

        // The authority is the package name plus ".provider": a package a.b gives a.b.provider. It
        // must match the FileProvider declared in the manifest, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        StringBuilder sb = new StringBuilder();
        sb.append(getPackageName());
        sb.append(".provider");
        Uri uri = FileProvider.getUriForFile(this, sb.toString(), file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, file.getName()));
    }

    public final ExportSizeViewModel getExportViewModel() {
        return ActivityUtilsKt.createViewModel(this, ExportSizeViewModel.class);
    }

    /**
     * A null pair is ignored. Otherwise the first element is the exported file and the second is
     * its MIME type.
     */
    private static final void handleExportResult(ExportSizeActivity activity, Pair pair) {
        if (pair != null) {
            activity.shareFile((File) pair.component1(), (String) pair.component2());
        }
    }
}
