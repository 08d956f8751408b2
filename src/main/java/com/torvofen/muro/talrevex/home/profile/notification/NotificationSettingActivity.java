/*
 * Shows the notification settings screen by placing NotificationSettingFragment into the base
 * layout's content frame and applying window insets to that frame; the activity keeps no state of
 * its own.
 */
package com.torvofen.muro.talrevex.home.profile.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.muro.talrevex.R;

import kotlin.jvm.internal.Intrinsics;

import notificationsettings.NotificationSettingViewModel;
import app.adapter.ActivityUtilsKt;

public final class NotificationSettingActivity extends AppCompatActivity {
    public static final Factory Companion = new Factory();

    private void addSettingsFragment() {
        // Adds the fragment only if the frame is empty, so a fragment restored after recreation is
        // not doubled.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(
                this,
                NotificationSettingFragment.Factory.create(),
                R.id.contentFrame,
                false,
                false,
                null,
                28,
                null
            );
        }
    }

    public final NotificationSettingViewModel getViewModel() {
        // Builds the view model for this activity through ActivityUtilsKt.createViewModel.
        return ActivityUtilsKt.createViewModel(this, NotificationSettingViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        addSettingsFragment();
        View contentFrame = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(contentFrame);
        ActivityUtilsKt.applyWindowInsets$default(this, contentFrame, null, null, null, null, 30, null);
    }

    public static final class Factory {
        private Factory() {
        }

        public final Intent createIntent(Context packageContext) {
            // The intent carries no extras, since the screen takes no input from its caller.
            return new Intent(packageContext, NotificationSettingActivity.class);
        }
    }

}
