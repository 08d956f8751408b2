/*
 * Builds a support-form URL and then shows the support fragment. The URL combines the caller's
 * base URL, the account email, the app and OS versions, and the device serial. onCreate chains two
 * fetches: first the user profile, then the MQTT info. Only in the innermost callback does
 * loadSupportForm assemble the URL, store it with setBoxVersion and add the fragment. Unlike the
 * sibling screens, the fragment is therefore created only after the URL is set on the view model.
 */
package com.torvofen.muro.talrevex.home.setting.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import base.BaseActivity;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.UserProfile;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.support.SupportMuroViewModel;

public final class SupportMuroActivity extends BaseActivity {

    public static final IntentFactory Companion = new IntentFactory(null);
    SupportMuroViewModel viewModel;

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the URL is null-checked. A null serial is stored as is, and loadSupportForm then
         * skips the device parameters.
         */
        public final Intent createIntent(Context packageContext, String requestURL, String deviceSN) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intrinsics.checkNotNullParameter(requestURL, "requestURL");
            Intent intent = new Intent(packageContext, SupportMuroActivity.class);
            intent.putExtra("WEBVIEW_SUPPORT_URL", requestURL);
            intent.putExtra("WEBVIEW_SUPPORT_DEVICESN", deviceSN);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        View findViewById = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(findViewById);
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);

        SupportMuroViewModel createViewModel = createViewModel();
        // Profile and MQTT info are read once both lookups have answered. Either is null when its
        // lookup failed, and the code below allows for that.
        createViewModel.fetchUserProfile(false, () -> createViewModel.fetchMqttInfo(false, () -> loadSupportForm(createViewModel)));
        this.viewModel = createViewModel;
    }

    /**
     * Builds the support form's address from the profile and the box's info, then shows the form,
     * which loads it.
     */
    private void loadSupportForm(SupportMuroViewModel createViewModel) {

        UserProfile userProfile = createViewModel.getUserProfile();
        String accountEmail = userProfile != null && userProfile.getAccountEmail() != null ? Uri.encode(userProfile.getAccountEmail(), "@") : "";
        Bundle extras = getIntent().getExtras();
        String baseUrl = extras != null ? extras.getString("WEBVIEW_SUPPORT_URL") : null;
        String version = createViewModel.getVersion();
        String osRelease = Build.VERSION.RELEASE;
        // The email and versions each appear twice, under the ssn keys and under the named keys.
        // With version 1.2, OS 14 and no email this gives "?ssn2=&ssn4=(App:1.2)Android
        // 14&account_email=&app_version=App:+1.2&os_version=Android+14".
        String url = baseUrl + "?ssn2=" + accountEmail + "&ssn4=(App:" + version + ")Android " + osRelease + "&account_email=" + accountEmail + "&app_version=App:+" + createViewModel.getVersion() + "&os_version=Android+" + osRelease;

        Bundle deviceExtras = getIntent().getExtras();

        // Device parameters are appended only when the launch Intent carried a serial.
        if (deviceExtras != null) {
            String deviceSn = deviceExtras.getString("WEBVIEW_SUPPORT_DEVICESN");
            if (deviceSn != null) {
                // When there is no MQTT info or no device version, only the serial is sent.
                // Otherwise the version goes in parentheses: serial S1 with version 2.0 gives
                // "&ssn12=S1+(2.0)&device_info=S1+(2.0)".
                if (createViewModel.getMqttInfo() == null || createViewModel.getMqttInfo().getDeviceVersion() == null) {
                    url = url + "&ssn12=" + deviceSn + "&device_info=" + deviceSn;
                } else {
                    MqttInfo mqttInfo = createViewModel.getMqttInfo();
                    Intrinsics.checkNotNull(mqttInfo);
                    String deviceVersion = mqttInfo.getDeviceVersion();
                    MqttInfo mqttInfo2 = createViewModel.getMqttInfo();
                    Intrinsics.checkNotNull(mqttInfo2);
                    url = url + "&ssn12=" + deviceSn + "+(" + deviceVersion + ")&device_info=" + deviceSn + "+(" + mqttInfo2.getDeviceVersion() + ")";
                }
            }
        }
        // setBoxVersion receives the full form URL, not just a version string.
        createViewModel.setBoxVersion(url);
        this.viewModel = createViewModel;
        // The fragment is added last, so it is created after the URL is stored on the view model.
        ensureContentFragment();
    }

    public final SupportMuroViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, SupportMuroViewModel.class);
    }

    private final void ensureContentFragment() {
        // Because the frame is checked first, a restored fragment is kept and no second one is
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, SupportMuroFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }
}
