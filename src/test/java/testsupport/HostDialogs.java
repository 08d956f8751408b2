package testsupport;

import android.content.Context;
import android.view.LayoutInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for an alert dialog's own layout: a device inflates it in the dialog's themed
 * context, where Robolectric takes the application's, which has no theme of the app's.
 */
@Implements(className = "com.android.internal.app.AlertController", isInAndroidSdk = false)
public class HostDialogs extends ShadowAlertController {
    @RealObject
    private Object alertController;

    @Implementation
    @Override
    public void setView(int layoutResId) {
        Context context = ReflectionHelpers.getField(alertController, "mContext");
        setView(LayoutInflater.from(context).inflate(layoutResId, null));
    }
}
