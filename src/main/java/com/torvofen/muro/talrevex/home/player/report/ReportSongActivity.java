/*
 * Lets the user report a song. Launcher.createIntent puts a SongDetail under the extra key
 * "name_song_detail", and onCreate reads it back under that same key and hands it to
 * ReportSongViewModel. onCreate then places ReportSongFragment in contentFrame. When the view
 * model's report-success live data emits, the activity sets RESULT_OK and finishes, so a caller
 * that started it for a result learns the report went through.
 */
package com.torvofen.muro.talrevex.home.player.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongDetail;

import kotlin.Unit;

import app.adapter.ActivityUtilsKt;
import app.viewmodel.ReportSongViewModel;

public final class ReportSongActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Launcher launcher = new Launcher(null);

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        public final Intent createIntent(Context packageContext, SongDetail songDetail) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intrinsics.checkNotNullParameter(songDetail, "songDetail");
            // The extra key here and the one read in onCreate must stay identical, or onCreate
            // gets null back.
            Intent put = new Intent(packageContext, ReportSongActivity.class).putExtra("name_song_detail", songDetail);
            return put;
        }
    }

    /**
     * Runs on each emission of getReportSuccess; the emitted value is ignored, since only the fact
     * of an emission matters.
     */
    private static final void finishWithResult(ReportSongActivity this$0, Void value) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setResult(RESULT_OK);
        this$0.finish();
    }

    private final void addContentFragmentIfAbsent() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // in contentFrame, so this check keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28 leaves the last three arguments at their defaults
            ActivityUtilsKt.replaceFragment$default(this, ReportSongFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        // This is null when the activity was started without the extra; it is still passed to
        // setSongDetail unchanged.
        SongDetail songDetail = (SongDetail) getIntent().getParcelableExtra("name_song_detail");
        ReportSongViewModel viewModel = getReportViewModel();
        viewModel.setSongDetail(songDetail);
        // The observer is bound to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        viewModel.getReportSuccess().observe(this, value -> finishWithResult(this, value));
        addContentFragmentIfAbsent();
        View view = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(view);
        ActivityUtilsKt.applyWindowInsets$default(this, view, null, null, null, null, 30, null);
    }

    public final ReportSongViewModel getReportViewModel() {
        return (ReportSongViewModel) ActivityUtilsKt.createViewModel(this, ReportSongViewModel.class);
    }
}
