/*
 * Shows another user's profile. onCreate passes the SongDetail from the launching intent to an
 * OthersProfileViewModel, places OtherProfileFragment into the content frame and applies window
 * insets. bindViewModel subscribes to the view model's location, website and bio values and writes
 * display text back into its observable fields, using a placeholder string whenever a value is
 * empty. It also closes the activity on a refresh event.
 */
package com.torvofen.muro.talrevex.home.profile.others;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongDetail;

import kotlin.jvm.internal.Intrinsics;

import app.profile2.OthersProfileViewModel;
import app.adapter.ActivityUtilsKt;

public final class OthersProfileActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    private static void setRegionLabel(OthersProfileViewModel viewModel, OthersProfileActivity activity, String label) {
        if (!Intrinsics.areEqual(label, "")) {
            Resources res = activity.getResources();
            // label is a string resource name; getIdentifier returns 0 when nothing matches, and
            // getString then throws Resources.NotFoundException.
            int id = res.getIdentifier(label, "string", activity.getPackageName());
            String temp = activity.getString(id);
            viewModel.getNameText().set(temp);
        } else {
            // An empty location shows the keep-it-a-secret text instead of a lookup.
            viewModel.getNameText().set(activity.getString(R.string.profile_region_keep_it_a_secret));
        }
    }

    private static void setWebsiteLabel(OthersProfileViewModel viewModel, OthersProfileActivity activity, String label) {
        if (!Intrinsics.areEqual(label, "")) {
            // Websites are shown as given, with no resource lookup; an empty one falls back to the
            // generic website label.
            viewModel.getBannerText().set(label);
        } else {
            viewModel.getBannerText().set(activity.getString(R.string.profile_website));
        }
    }

    private static void setBioLabel(OthersProfileViewModel viewModel, OthersProfileActivity activity, String label) {
        if (!Intrinsics.areEqual(label, "")) {
            viewModel.getStatusText().set(label);
        } else {
            viewModel.getStatusText().set(activity.getString(R.string.profile_bio));
        }
    }

    private static void onFinishRequested(OthersProfileActivity activity, Void v) {
        activity.finish();
    }

    private void addProfileFragment() {
        // Guards against adding a second fragment when one was restored into the frame.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(
                this,
                OtherProfileFragment.Factory.create(),
                R.id.contentFrame,
                false,
                false,
                null,
                28,
                null
            );
        }
    }

    public final OthersProfileViewModel bindViewModel() {
        OthersProfileViewModel vm = ActivityUtilsKt.createViewModel(this, OthersProfileViewModel.class);
        OthersProfileActivity activity = this;
        // Observers are tied to this activity's lifecycle; vm and activity are captured so the
        // static helpers write back into the same view model.
        vm.getUserLocation().observe(this, label -> setRegionLabel(vm, activity, label));
        vm.getUserWebsite().observe(this, label -> setWebsiteLabel(vm, activity, label));
        vm.getUserBio().observe(this, label -> setBioLabel(vm, activity, label));
        vm.getRefreshEvent().observe(this, v -> onFinishRequested(activity, v));
        return vm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);

        SongDetail songDetail = getIntent().getParcelableExtra("name_song_detail");
        OthersProfileViewModel vm = bindViewModel();
        // The observers are attached before the song detail is set; a missing extra passes null
        // here.
        vm.setSongDetail(songDetail);

        addProfileFragment();
        View contentFrame = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(contentFrame);
        ActivityUtilsKt.applyWindowInsets$default(this, contentFrame, null, null, null, null, 30, null);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
