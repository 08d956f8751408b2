package testsupport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Facebook's part, which can't be reached from here: the answers its SDK gets. The Facebook
 * login screen's result (loginResult, what FacebookActivity returns to the app) and the Graph API's
 * answers to the app's requests for the signed-in user ("me": id, name, e-mail) and the user's
 * picture, given as the SDK would give them, for the user a test names with signInAs. Registered
 * for every test in robolectric.properties, as the shadow of GraphRequest.executeAsync.
 */
@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class HostFacebook {
    private static JSONObject user = new JSONObject();
    private static String pictureUrl = "";

    @RealObject
    private GraphRequest request;

    /** The Facebook user who signs in next, with the address of the user's picture. */
    public static void signInAs(String id, String name, String email, String picture) throws JSONException {
        user = new JSONObject().put("id", id).put("name", name).put("email", email);
        pictureUrl = picture;
    }

    /**
     * What the SDK's login screen returns to the activity that started it (the intent it was
     * started with): a successful login of the user, with an access token for the permissions the
     * request asked for.
     */
    public static Intent loginResult(Intent started) throws Exception {
        // The SDK's login classes are its own (package-private): reached by name, as its screen does.
        Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
        Bundle requestBundle = started.getBundleExtra("com.facebook.LoginFragment:Request");
        requestBundle.setClassLoader(requestType.getClassLoader());
        Parcelable request = requestBundle.getParcelable("request");
        Method permissions = requestType.getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        @SuppressWarnings("unchecked")
        Set<String> granted = (Set<String>) permissions.invoke(request);
        Date expires = new Date(System.currentTimeMillis() + 3_600_000L);
        AccessToken token = new AccessToken("fb-token-" + user.getString("id"), FacebookSdk.getApplicationId(),
                user.getString("id"), granted, List.of(), List.of(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                expires, new Date(), expires);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
        tokenResult.setAccessible(true);
        Bundle result = new Bundle();
        result.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        return new Intent().putExtras(result);
    }

    /** The Graph API's answer, delivered on the main thread as the SDK delivers it. */
    @Implementation
    protected GraphRequestAsyncTask executeAsync() throws JSONException {
        String path = request.getGraphPath() == null ? "" : request.getGraphPath();
        JSONObject answer;
        if (path.equals("me")) {
            answer = user;
        } else if (path.endsWith("/picture")) {
            answer = new JSONObject().put("data", new JSONObject().put("url", pictureUrl)
                    .put("width", 200).put("height", 200).put("is_silhouette", false));
        } else {
            answer = new JSONObject();
        }
        GraphResponse response = new GraphResponse(request, null, answer.toString(), answer);
        GraphRequest.Callback callback = request.getCallback();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        }
        return null;
    }
}
