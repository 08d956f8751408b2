/*
 * Hosts the profile screen. onCreate inflates base_act, adds a ProfileFragment to contentFrame
 * only when the frame holds none, and then applies window insets to that frame.
 */
package com.torvofen.muro.talrevex.home.profile;

import android.os.Bundle;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import base.BaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torvofen.muro.talrevex.R;

public final class ProfileActivity extends BaseActivity {
    /**
     * Holds no members, so it only gives the class a companion reference.
     */
    public static final Companion companion = new Companion(null);

    private void showProfileFragment() {
        // After recreation the fragment manager restores the earlier fragment into contentFrame,
        // and this check keeps a second one from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: the two flags and the last optional argument keep their defaults
            ActivityUtilsKt.replaceFragment$default(this, ProfileFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        showProfileFragment();
        View contentFrame = findViewById(R.id.contentFrame);
        // Fails fast if base_act has no view with the contentFrame id, before insets are applied
        // to it.
        Intrinsics.checkNotNull(contentFrame);
        // mask 30: the four optional arguments keep their defaults
        ActivityUtilsKt.applyWindowInsets$default(this, contentFrame, null, null, null, null, 30, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
