package customplaylist;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.UserProfile;

/**
 * State of the custom playlist request form: the form address, the stored profile whose e-mail
 * goes into it, and the loading and close flags the screen sets.
 */
public final class CustomPlaylistViewModel extends BaseViewModel {
    private static final String TAG = "CustomPlaylistViewModel";

    private final MuroRepository muroRepository;
    private String url;
    private UserProfile userProfile;
    private boolean loading;
    private boolean closeEnabled;

    public CustomPlaylistViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
    }

    /**
     * The profile held from an earlier lookup; null until one has answered. Each call asks the
     * repository for the stored profile again, and an answer that comes later is kept for the
     * next call.
     */
    public final UserProfile getUserProfile() {
        muroRepository.getUserProfile(false, new TalreVexApi.UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                userProfile = profile;
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "onGetUserProfileFail");
            }
        });
        return userProfile;
    }

    /**
     * Keeps the form address; the screen's web view loads it.
     */
    public final void loadForm(String formUrl) {
        this.url = formUrl;
    }

    public final String getUrl() {
        return url;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }
}
