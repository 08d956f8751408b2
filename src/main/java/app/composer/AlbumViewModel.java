package app.composer;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.UserProfile;

/**
 * State of the custom-melody request form: the account e-mail the form is prefilled with, and the
 * device locale that picks the form's language.
 */
public final class AlbumViewModel extends BaseViewModel {
    private final MuroRepository repository;
    /** Empty until the profile has been read. */
    private String email = "";
    private String language;
    private String script;
    private String country;

    public AlbumViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
    }

    /**
     * Reads the signed-in user's profile, the stored copy first, for the account e-mail.
     */
    public final void loadData() {
        this.repository.getUserProfile(false, new TalreVexApi.UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                String accountEmail = profile.getAccountEmail();
                AlbumViewModel.this.email = accountEmail != null ? accountEmail : "";
            }

            @Override
            public void onFailure(String message) {
                Log.e("AlbumViewModel", "getUserProfile failed: " + message);
            }
        });
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getScript() {
        return this.script;
    }

    public final void setScript(String script) {
        this.script = script;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }
}
