package notificationsettings;

import android.util.Log;

import app.muro2.TalreVexApi;

/**
 * A simple terminal callback that logs successes and failures while updating
 * a push-notification configuration.
 */
public final class UpdateConfigCallback implements TalreVexApi.ActionCallback {

    /**
     * Package-private, so only classes in this package create it.
     */
    UpdateConfigCallback() {
    }

    @Override
    public void onSuccess() {
        Log.d("NotificationSettingVM", "update push notification configs success");
    }

    @Override
    public void onFailure(String message) {
            Log.d("NotificationSettingVM", "update push notification configs failed: " + message);
    }

}
