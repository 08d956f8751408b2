/*
 * Opens a tutorial screen for a URL the caller supplies. createIntent stores the URL as an Intent
 * extra. onCreate places the tutorial fragment in the shared frame, applies window insets to that
 * frame, and then copies the extra into MemberViewModel through setRequestUrl.
 */
package com.torvofen.muro.talrevex.home.setting.instruction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import base.BaseActivity;
import com.torvofen.muro.talrevex.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import tutorialviewmodel.MemberViewModel;

public final class TutorialMuroActivity extends BaseActivity {

    public static final IntentFactory Companion = new IntentFactory(null);
    MemberViewModel viewModel;

    public static final class IntentFactory {

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both arguments are checked for null, and the URL travels under the same key that
         * onCreate reads back.
         */
        public final Intent createIntent(Context packageContext, String requestURL) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intrinsics.checkNotNullParameter(requestURL, "requestURL");
            Intent intent = new Intent(packageContext, TutorialMuroActivity.class);
            intent.putExtra("WEBVIEW_REQUEST_URL", requestURL);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        ensureContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        // checkNotNull throws if the layout has no contentFrame view, so insets are only applied
        // to a real view.
        Intrinsics.checkNotNull(findViewById);
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);

        MemberViewModel createViewModel = createViewModel();
        // getExtras returns null when the activity starts without extras, and in that case
        // setRequestUrl receives null instead of failing.
        Bundle extras = getIntent().getExtras();
        createViewModel.setRequestUrl(extras != null ? extras.getString("WEBVIEW_REQUEST_URL") : null);
        this.viewModel = createViewModel;
    }

    public final MemberViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, MemberViewModel.class);
    }

    private final void ensureContentFragment() {
        // The fragment is added only when the frame is empty, so after recreation the restored
        // fragment is kept and not duplicated.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, TutorialFragment.TutorialFactory.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

}
