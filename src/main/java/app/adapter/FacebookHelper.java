package app.adapter;

import android.app.Activity;
import android.os.Bundle;

import be.l_2;

import n3.a_2;
import n3.g0_2;

import od.r_2;

import org.json.JSONObject;

public final class FacebookHelper {
    /**
     * Created on first use by getGraphClient and reused for every later response.
     */
    private static n8.e_2 graphClient;

    public static final void fetchUserProfile(a_2 token, final l_2<? super FacebookUser, r_2> onGetUserOk, final be.a_2<r_2> onGetUserFail) {
        Bundle bundle = new Bundle();
        // Only name and email are requested; email also relies on the email permission asked for
        // in loginWithFacebook.
        bundle.putString("fields", "name,email");
        n3.b0_2.d_2 callback = (jsonObject, response) -> fetchUserProfile$lambda$1(onGetUserOk, onGetUserFail, jsonObject, response);
        n3.b0_2 request = n3.b0_2.n.y(token, callback);
        request.G(bundle);
        request.l();
    }

    /**
     * Exactly one callback runs: onGetUserOk for a parsed user whose isValid is true,
     * onGetUserFail for a parse error, a null result or an invalid user.
     */
    private static final void fetchUserProfile$lambda$1(l_2 onGetUserOk, be.a_2 onGetUserFail, JSONObject jsonObject, g0_2 response) {
        String json = String.valueOf(jsonObject);
        n8.e_2 client = getGraphClient();
        Object result;
        try {
            od.m_2.a_2 resultCompanion = od.m_2.m;
            result = od.m_2.a((FacebookUser) client.h(json, FacebookUser.class));
        } catch (Throwable e) {
            od.m_2.a_2 resultCompanion2 = od.m_2.m;
            result = od.m_2.a(od.n_2.a(e));
        }
        FacebookUser facebookUser = null;
        if (od.m_2.c(result)) {
            result = null;
        }
        FacebookUser parsedUser = (FacebookUser) result;
        if (parsedUser != null) {
            if (parsedUser.isValid()) {
                facebookUser = parsedUser;
            }
            if (facebookUser != null) {
                onGetUserOk.h(facebookUser);
                return;
            }
        }
        onGetUserFail.b();
    }

    public static final void fetchUserPicture(a_2 token, final l_2<? super FacebookPhoto.Data, r_2> onGetPhotoOk, final be.a_2<r_2> onGetPhotoFail) {
        String str = "/" + token.o() + "/picture";
        Bundle bundle = new Bundle();
        bundle.putString("type", "square");
        // With redirect false the picture endpoint returns JSON describing the image instead of
        // the image itself, which is what the parsing below expects.
        bundle.putString("redirect", "false");
        bundle.putString("height", "200");
        bundle.putString("width", "200");
        n3.b0_2.b_2 callback = response -> fetchUserPicture$lambda$3(onGetPhotoOk, onGetPhotoFail, response);
        n3.b0_2 request = n3.b0_2.n.x(token, str, callback);
        request.G(bundle);
        request.l();
    }

    /**
     * A parse error or a null data part both end in onGetPhotoFail.
     */
    private static final void fetchUserPicture$lambda$3(l_2 onGetPhotoOk, be.a_2 onGetPhotoFail, g0_2 response) {
        String json = String.valueOf(response.d());
        n8.e_2 client = getGraphClient();
        Object result;
        try {
            od.m_2.a_2 resultCompanion = od.m_2.m;
            result = od.m_2.a(((FacebookPhoto) client.h(json, FacebookPhoto.class)).getData());
        } catch (Throwable e) {
            od.m_2.a_2 resultCompanion2 = od.m_2.m;
            result = od.m_2.a(od.n_2.a(e));
        }
        if (od.m_2.c(result)) {
            result = null;
        }
        FacebookPhoto.Data photo = (FacebookPhoto.Data) result;
        if (photo != null) {
            onGetPhotoOk.h(photo);
        } else {
            onGetPhotoFail.b();
        }
    }

    private static final n8.e_2 getGraphClient() {
        n8.e_2 client = graphClient;
        if (client == null) {
            client = new n8.f_2().c().e().b();
            graphClient = client;
        }
        return client;
    }

    public static final void loginWithFacebook(Activity activity) {
        // Asks for public_profile and email, the permissions the name and email fields above
        // depend on.
        n4.d0_2.j.c().k(activity, pd.p_2.l(new String[]{"public_profile", "email"}));
    }
}
