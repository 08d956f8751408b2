package customplaylist;

import android.app.Application;
import android.util.Log;

import androidx.core.util.Consumer;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.UserProfile;

/**
 * State of the custom playlist request form: the form address, the profile whose e-mail goes into
 * it, and the loading and close flags the screen sets.
 */
public final class CustomPlaylistViewModel extends BaseViewModel {
    private static final String TAG = "CustomPlaylistViewModel";

    private final MuroRepository muroRepository;
    private String url;
    private boolean loading;
    private boolean closeEnabled;

    public CustomPlaylistViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
    }

    /**
     * Hands the user's profile to answer once the repository has it (the stored one, or else the
     * server's); null when neither can be had.
     */
    public final void getUserProfile(final Consumer<UserProfile> answer) {
        muroRepository.getUserProfile(false, new TalreVexApi.UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                answer.accept(profile);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "onGetUserProfileFail");
                answer.accept(null);
            }
        });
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
