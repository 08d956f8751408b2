package app.remote;

import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

import java.util.Locale;

/**
 * Handles the step before login. When it succeeds, it logs in with the captured email and password
 * and sends the device's primary language and country.
 */
public final class LocaleSyncCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.LoginCallback $callback;
    final String $email;
    final String $password;

    LocaleSyncCallback(String $email, String $password, TalreVexApi.LoginCallback $callback) {
        super();
        this.$email = $email;
        this.$password = $password;
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // A false status ends the flow with a null failure message, and no login request is made.
        if (!response.getStatus()) {
            this.$callback.onFailure(null);
            return;
        }
        // From API 24 the first entry of the locale list is used. Older releases only have the
        // single locale field.
        Locale mLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem().getConfiguration().locale;
        Intrinsics.checkNotNull(mLocale);
        String language = mLocale.getLanguage();
        String country = mLocale.getCountry();
        MuroRemoteDataSource.INSTANCE.loginWithEmail(this.$email, this.$password, language, country, new UserCallbackAdapter(this.$callback));
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        // The server message and throwable are dropped, and the callback gets null as its failure
        // message.
        this.$callback.onFailure(null);
    }
}
