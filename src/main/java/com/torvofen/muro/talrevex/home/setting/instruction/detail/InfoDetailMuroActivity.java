/*
 * Shows a tutorial detail page for a URL passed in the launch Intent. The companion's createIntent
 * stores the URL under one extra key. onCreate adds the detail fragment if the frame is empty,
 * applies window insets, and then hands that URL to InfoDetailViewModel. The fragment and the view
 * model are set up in separate steps, and the URL reaches the view model only through the Intent
 * extra.
 */
package com.torvofen.muro.talrevex.home.setting.instruction.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import base.BaseActivity;
import com.torvofen.muro.talrevex.R;
import infodetailviewmodel.InfoDetailViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoDetailMuroActivity extends BaseActivity {

    public static final InfoDetailMuroActivityCompanion Companion = new InfoDetailMuroActivityCompanion(null);
    InfoDetailViewModel viewModel;

    /**
     * Builds the launch Intent and is reached through the static Companion field.
     */
    public static final class InfoDetailMuroActivityCompanion {

        private InfoDetailMuroActivityCompanion() {
        }

        public InfoDetailMuroActivityCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context packageContext, String requestURL) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intrinsics.checkNotNullParameter(requestURL, "requestURL");
            Intent intent = new Intent(packageContext, InfoDetailMuroActivity.class);
            // This key must match the one read in onCreate, otherwise the view model gets null.
            intent.putExtra("TUTORIAL_DETAIL_URL", requestURL);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        ensureContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        // checkNotNull stops here if base_act has no contentFrame, before insets are applied.
        Intrinsics.checkNotNull(findViewById);
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);

        InfoDetailViewModel createViewModel = createViewModel();
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or a missing key both leave the view model's request URL as
        // null.
        createViewModel.setRequestUrl(extras != null ? extras.getString("TUTORIAL_DETAIL_URL") : null);
        this.viewModel = createViewModel;
    }

    public final InfoDetailViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, InfoDetailViewModel.class);
    }

    private final void ensureContentFragment() {
        // Skipping the add when a fragment is already in the frame keeps the one the fragment
        // manager restored after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, InfoDetailFragment.InfoDetailFactory.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }
}
