package com.torvofen.muro.talrevex.home.mycompose.export;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import ce.i_2;
import ce.p_2;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.home.mycompose.export.size.ExportSizeActivity;

import app.export.ExportOption;
import app.export.ExportViewModel;

import java.io.File;

import od.l_2;
import od.r_2;

import app.adapter.ActivityUtilsKt;

/**
 * Hosts the export fragment. The view model reports either a file to share or an export that first
 * needs a size choice.
 */
public final class ExportSongActivity extends g.b_2 {
    public static final Companion Companion = new Companion(null);
    private ExportViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        addFragmentIfNeeded();
        View rootView = findViewById(R.id.contentFrame);
        p_2.c(rootView);
        ActivityUtilsKt.applyWindowInsetsWithDefaults(this, rootView, null, null, null, null, 30, null);
        ExportViewModel model = createViewModel();
        // The song comes from the name_song_simple extra that createIntent sets.
        model.getSelectedSong().j(getIntent().getParcelableExtra("name_song_simple"));
        this.viewModel = model;
        model.getExportedFile().i(this, pair -> onSharePairReceived(ExportSongActivity.this,pair));
        model.getPendingExport().i(this, pair -> onSizeSelectionReceived(ExportSongActivity.this,pair));
    }

    private static final void onSharePairReceived(ExportSongActivity activity, l_2 pair) {
        p_2.f(activity, "this$0");
        if (pair != null) {
            activity.shareFile((File) pair.a(), (String) pair.b());
        }
    }

    private static final void onSizeSelectionReceived(ExportSongActivity activity, l_2 pair) {
        p_2.f(activity, "this$0");
        if (pair != null) {
            activity.openSizeSelection((SongSimple) pair.a(), (ExportOption) pair.b());
        }
    }

    private final void addFragmentIfNeeded() {
        if (B0().h0(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragmentWithDefaults(this, ExportSongFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
            r_2 unit = r_2.a;
        }
    }

    private void shareFile(File file, String mimeType) {
        // FilePref remembers only the last shared file name. That file is removed from
        // files/shared before the new name is saved.
        SharedPreferences sharedPreferences = getSharedPreferences("FilePref", 0);
        String string = sharedPreferences.getString("previousFileName", "");
        if (!p_2.a(string, "")) {
            String sharedDir = getFilesDir() + "/shared";
            new File(sharedDir, string).delete();
        }
        // commit() writes synchronously, so the name is stored before the chooser opens.
        sharedPreferences.edit().putString("previousFileName", file.getName()).commit();
        // The authority must match the FileProvider declared as the package name plus ".provider",
        // or getUriForFile throws.
        Uri copyUrl = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(mimeType);
        intent.putExtra("android.intent.extra.STREAM", copyUrl);
        // FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(1);
        startActivity(Intent.createChooser(intent, file.getName()));
    }

    private void openSizeSelection(SongSimple song, ExportOption option) {
        Intent intent = ExportSizeActivity.Companion.createIntent(this, song, option);
        // 1234 is the request code for the result of the size screen.
        startActivityForResult(intent, 1234);
    }

    public final ExportViewModel createViewModel() {
        return ActivityUtilsKt.obtainViewModel(this, ExportViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 marker) {
            this();
        }

        public final Intent createIntent(Context context, SongSimple songSimple) {
            p_2.f(context, "context");
            p_2.f(songSimple, "songSimple");
            Intent intent = new Intent(context, ExportSongActivity.class);
            intent.putExtra("name_song_simple", songSimple);
            return intent;
        }
    }
}
