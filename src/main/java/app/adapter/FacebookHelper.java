/*
 * Talks to the Facebook Graph API: it starts login with public_profile and email read permissions,
 * fetches the user's name and email, and fetches a 200 by 200 square picture description. Both
 * fetches run asynchronously. Their callbacks turn the JSON reply into FacebookUser or
 * FacebookPhoto.Data with one lazily built Gson, then call exactly one of the ok or fail
 * callbacks. A parse error, a missing body or a user rejected by isValid ends in the fail
 * callback.
 */
package app.adapter;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import com.facebook.AccessToken;
import com.facebook.GraphResponse;

import kotlin.Unit;

import org.json.JSONObject;

public final class FacebookHelper {
    /**
     * Built on first use by getGraphClient and reused by both fetches.
     */
    private static com.google.gson.Gson graphClient;

    public static final void fetchUserProfile(AccessToken token, final Function1<? super FacebookUser, Unit> onGetUserOk, final kotlin.jvm.functions.Function0<Unit> onGetUserFail) {
        Bundle bundle = new Bundle();
        // Asks the me endpoint for just these two fields.
        bundle.putString("fields", "name,email");
        com.facebook.GraphRequest.GraphJSONObjectCallback callback = (jsonObject, response) -> fetchUserProfile$lambda$1(onGetUserOk, onGetUserFail, jsonObject, response);
        com.facebook.GraphRequest request = com.facebook.GraphRequest.Companion.newMeRequest(token, callback);
        request.setParameters(bundle);
        request.executeAsync();
    }

    private static final void fetchUserProfile$lambda$1(Function1 onGetUserOk, kotlin.jvm.functions.Function0 onGetUserFail, JSONObject jsonObject, GraphResponse response) {
        // A request that returns no object gives the string "null", which Gson parses to null
        // rather than throwing, so it reaches onGetUserFail below.
        String json = String.valueOf(jsonObject);
        com.google.gson.Gson client = getGraphClient();
        Object result;
        try {
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            result = (FacebookUser) client.fromJson(json, FacebookUser.class);
        } catch (Throwable e) {
            kotlin.Result.Companion resultCompanion2 = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(e);
        }
        FacebookUser facebookUser = null;
        // A parse failure becomes null, so bad JSON and an empty reply both take the fail path.
        if (result instanceof kotlin.Result.Failure) {
            result = null;
        }
        FacebookUser parsedUser = (FacebookUser) result;
        if (parsedUser != null) {
            // A parsed user that isValid rejects also goes to onGetUserFail.
            if (parsedUser.isValid()) {
                facebookUser = parsedUser;
            }
            if (facebookUser != null) {
                onGetUserOk.invoke(facebookUser);
                return;
            }
        }
        onGetUserFail.invoke();
    }

    public static final void fetchUserPicture(AccessToken token, final Function1<? super FacebookPhoto.Data, Unit> onGetPhotoOk, final kotlin.jvm.functions.Function0<Unit> onGetPhotoFail) {
        // The path is built from the token's own user id, so it asks for the logged-in user's
        // picture.
        String graphPath = "/" + token.getUserId() + "/picture";
        Bundle bundle = new Bundle();
        bundle.putString("type", "square");
        // With redirect off, the Graph API answers with JSON describing the picture instead of the
        // image bytes, which is what FacebookPhoto parses.
        bundle.putString("redirect", "false");
        bundle.putString("height", "200");
        bundle.putString("width", "200");
        com.facebook.GraphRequest.Callback callback = response -> fetchUserPicture$lambda$3(onGetPhotoOk, onGetPhotoFail, response);
        com.facebook.GraphRequest request = com.facebook.GraphRequest.Companion.newGraphPathRequest(token, graphPath, callback);
        request.setParameters(bundle);
        request.executeAsync();
    }

    private static final void fetchUserPicture$lambda$3(Function1 onGetPhotoOk, kotlin.jvm.functions.Function0 onGetPhotoFail, GraphResponse response) {
        // If the response carries no JSON object, this becomes "null" and parses to a null
        // FacebookPhoto.
        String json = String.valueOf(response.getJSONObject());
        com.google.gson.Gson client = getGraphClient();
        Object result;
        try {
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            // Calling getData on a null FacebookPhoto throws here and is caught, so an empty reply
            // ends in onGetPhotoFail; a null data field does too.
            result = ((FacebookPhoto) client.fromJson(json, FacebookPhoto.class)).getData();
        } catch (Throwable e) {
            kotlin.Result.Companion resultCompanion2 = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(e);
        }
        if (result instanceof kotlin.Result.Failure) {
            result = null;
        }
        FacebookPhoto.Data photo = (FacebookPhoto.Data) result;
        if (photo != null) {
            onGetPhotoOk.invoke(photo);
        } else {
            onGetPhotoFail.invoke();
        }
    }

    private static final com.google.gson.Gson getGraphClient() {
        com.google.gson.Gson client = graphClient;
        if (client == null) {
            // Only fields marked @Expose are read, and lenient parsing accepts loosely formed
            // JSON.
            client = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();
            graphClient = client;
        }
        return client;
    }

    public static final void loginWithFacebook(Activity activity) {
        // Only starts the login flow; its outcome is not returned from this method.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, kotlin.collections.CollectionsKt.listOf(new String[]{"public_profile", "email"}));
    }
}
