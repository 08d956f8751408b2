/*
 * Holds an MqttInfo record, a user profile, a box version and a fixed version string, and fetches
 * the first two through the repository given at construction. Each fetch runs asynchronously and
 * stores its result through the matching setter only on success. In both outcomes it then runs the
 * caller's whenDone, so callers should read the getters from inside that callback. In the code
 * shown, the box version is written only through its setter.
 */
package app.support;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.UserProfile;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

public final class SupportMuroViewModel extends BaseViewModel {

    private static final String TAG = "SupportMuroViewModel";
    private final MuroRepository muroRepository;

    /**
     * Fixed when the object is created and returned by getVersion; unlike the other fields it has
     * no setter.
     */
    private final String version = "1.1.93";
    private String boxVersion;
    private MqttInfo mqttInfo;
    private UserProfile userProfile;

    public SupportMuroViewModel(Application application, MuroRepository muroRepository) {
        super(application);
        this.muroRepository = muroRepository;
    }

    /**
     * Asynchronous: the value lands through setMqttInfo only on success; on error it is only
     * logged and any earlier value stays.
     * whenDone runs after the answer either way.
     */
    public final void fetchMqttInfo(boolean forceFetch, final Runnable whenDone) {
        // whenDone is called without a null check in both branches, so callers must pass a
        // non-null Runnable.
        muroRepository.getMqttInfo(forceFetch, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                setMqttInfo(mqttInfo);
                whenDone.run();
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e(TAG, "can not get muro box version number");
                whenDone.run();
            }

        });
    }

    public final String getBoxVersion() {
        return boxVersion;
    }

    public final MqttInfo getMqttInfo() {
        return mqttInfo;
    }

    public final UserProfile getUserProfile() {
        return userProfile;
    }

    public final String getVersion() {
        return version;
    }

    /**
     * Follows the same pattern as fetchMqttInfo. On failure userProfile keeps its earlier value,
     * which is null until the first success, and whenDone must not be null.
     */
    public final void fetchUserProfile(boolean forceFetch, final Runnable whenDone) {
        muroRepository.getUserProfile(forceFetch, new TalreVexApi.UserProfileCallback() {
            @Override
            public void onFailure(String errorMessage) {
                Log.e(TAG, "onGetUserProfileFail");
                whenDone.run();
            }

            @Override
            public void onSuccess(UserProfile userProfile) {
                // The profile is added to the log line through its toString.
                Log.i(TAG, "onGetUserProfileSuccess: userProfile = " + userProfile);
                setUserProfile(userProfile);
                whenDone.run();
            }
        });
    }

    public final void setBoxVersion(String boxVersion) {
        this.boxVersion = boxVersion;
    }

    public final void setMqttInfo(MqttInfo mqttInfo) {
        this.mqttInfo = mqttInfo;
    }

    public final void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
