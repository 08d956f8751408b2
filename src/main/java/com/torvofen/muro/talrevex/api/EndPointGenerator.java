/*
 * Holds process-wide HTTP state in static fields and hands out Retrofit service proxies for the
 * backend. Two clients share the base URL and Gson converter. The authenticated one stamps each
 * request with the current token and device serial; on a 401 it refreshes the token once through
 * the unauthenticated client and retries. The unauthenticated one adds only fixed headers. Both
 * Retrofit objects are built on first use and cached. setAuthInfo should run before authenticated
 * calls, and setMuroRepository before any 401 can trigger a refresh.
 */
package com.torvofen.muro.talrevex.api;

import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvofen.muro.talrevex.api.objs.TokenRefreshParam;
import com.torvofen.muro.talrevex.api.objs.TokenRefreshResponse;

import app.muro2.MuroRepository;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.text.StringsKt;

public final class EndPointGenerator {
    /**
     * Starts blank, and setAuthToken stores "JWT " plus the raw token; while it is blank, the
     * interceptor only logs and still sends the request.
     */
    private static String authToken = "";
    private static String deviceSn = null;
    private static MuroRepository muroRepository = null;
    private static Retrofit NO_AUTH_RETROFIT_INSTANCE = null;
    private static Retrofit RETROFIT_INSTANCE = null;
    private static final String RELEASE_URL = "https://api.service.example/api/v1/";
    /**
     * The one setting for the backend's host: every API call and download URL starts with it.
     * Read once, from the system property muro.apiBaseUrl that runs and tests set before the app
     * starts (a base URL ends with "/"); the release URL without it.
     */
    private static final String apiBaseUrl = System.getProperty("muro.apiBaseUrl", RELEASE_URL);
    private static final String TAG = "EndPointGenerator";
    /**
     * Must stay above noAuthOkHttpClientBuilder, which calls INSTANCE during static initialization
     * and would see null if it were declared first.
     */
    public static final EndPointGenerator INSTANCE = new EndPointGenerator();
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().serializeNulls().create();
    private static final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Built at class load; its interceptor adds only the JSON and TORVOFEN headers, no
     * Authorization.
     */
    private static final OkHttpClient.Builder noAuthOkHttpClientBuilder = INSTANCE.createBasicOkHttpClientBuilder().addInterceptor(chain -> noAuthOkHttpClientBuilder$lambda$2(chain));
    /**
     * Builds the authenticated client builder on the first getValue; kotlin lazy synchronizes this
     * by default.
     */
    private static final Lazy okHttpClientBuilder$delegate = LazyKt.lazy(() -> okHttpClientBuilder_delegate$lambda$3());
    /**
     * Shared by both Retrofit getters, which set its client and then build. Both getters are
     * synchronized on INSTANCE, so those two steps never interleave.
     */
    private static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(apiBaseUrl).addConverterFactory(GsonConverterFactory.create(gson));
    public static final String RELEASE_MIDI_FILE_BASE_URL = "http://download.service.example/api/v1/songs/file/url";
    /**
     * These are format templates: the DXF one takes two %s arguments and the PDF one takes three,
     * filled in order.
     */
    public static final String RELEASE_DXF_FILE_BASE_URL = "http://download.service.example/api/v1/songs/export_my_song/%s/dxf/?melody_type_code=%s";
    public static final String RELEASE_PDF_FILE_BASE_URL = "http://download.service.example/api/v1/songs/export_my_song/%s/pdf/?paper_format=%s&melody_type_code=%s";

    private EndPointGenerator() {
    }

    public final String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public final String getAuthToken() {
        return authToken;
    }

    private final OkHttpClient.Builder getOkHttpClientBuilder() {
        return (OkHttpClient.Builder) okHttpClientBuilder$delegate.getValue();
    }

    private final OkHttpClient.Builder createAuthOkHttpClientBuilder() {
        return createBasicOkHttpClientBuilder().addInterceptor(chain -> createAuthOkHttpClientBuilder$lambda$9(chain));
    }

    /**
     * Reads authToken and deviceSn on every request, so a token set after the client was built
     * still applies. header() replaces any same-named header, and a null serial is sent as the
     * text "null".
     */
    private static final Response createAuthOkHttpClientBuilder$lambda$9(Interceptor.Chain it) throws IOException {
        Request originalRequest = it.request();
        if (StringsKt.isBlank(authToken)) {
            Log.e(TAG, "createAuthOkHttpClientBuilder: authToken not set!!!");
        }
        it.request().headers();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        String str = deviceSn;
        if (str == null) {
            str = "null";
        }
        Request request = requestBuilder.header("Content-Type", "application/json").header("TORVOFEN", "ACME").header("Authorization", authToken).header("DEVICESN", str).method(originalRequest.method(), originalRequest.body()).build();
        Response response = it.proceed(request);
        if (response.code() == 401) {
            Log.d("Token_Refresh", "Token Expired");
            // The refresh goes through the unauthenticated client, so it never re-enters this
            // interceptor. It runs synchronously on the calling thread and sends the current
            // value, "JWT " prefix included.
            retrofit2.Response<TokenRefreshResponse> refreshResult = INSTANCE.getNoAuthApiEndpoint(Endpoint.Muro.NoAuth.class).tokenRefresh(new TokenRefreshParam(authToken)).execute();
            if (refreshResult.isSuccessful()) {
                TokenRefreshResponse refreshResponse = refreshResult.body();
                if (refreshResponse != null) {
                    EndPointGenerator endPointGenerator = INSTANCE;
                    // setAuthToken stores the prefixed header value, while the repository receives
                    // the raw token.
                    endPointGenerator.setAuthToken(refreshResponse.getNewToken());
                    MuroRepository repository = muroRepository;
                    if (repository == null) {
                        // A refresh before setMuroRepository has run throws
                        // UninitializedPropertyAccessException here.
                        Intrinsics.throwUninitializedPropertyAccessException("muroRepository");
                        repository = null;
                    }
                    repository.updateToken(refreshResponse.getNewToken());
                    Unit unit = Unit.INSTANCE;
                }
                // If the refresh call itself fails, the original 401 response is returned.
                // OkHttp makes no new request on this chain while the 401 response is open.
                response.close();
                Request request2 = request.newBuilder().header("Content-Type", "application/json").header("TORVOFEN", "ACME").header("Authorization", authToken).header("DEVICESN", deviceSn != null ? deviceSn : "null").method(request.method(), request.body()).build();
                // Retries once with whatever authToken now holds, which is unchanged if the
                // refresh body was null. proceed() continues past this interceptor, so a second
                // 401 is returned as is rather than refreshed again.
                return it.proceed(request2);
            }
            return response;
        }
        return response;
    }

    private final OkHttpClient.Builder createBasicOkHttpClientBuilder() {
        // Application interceptors added to this builder run before Stetho's network interceptor,
        // so Stetho sees the added headers.
        return new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
    }

    private final synchronized Retrofit getRetrofitInstance() {
        Retrofit instance = RETROFIT_INSTANCE;
        if (instance != null) {
            return instance;
        }
        // Later token changes need no rebuild, because the interceptor reads the static fields on
        // each request.
        Retrofit retrofitInstance = retrofitBuilder.client(getOkHttpClientBuilder().build()).build();
        RETROFIT_INSTANCE = retrofitInstance;
        return retrofitInstance;
    }

    private final synchronized Retrofit getNoAuthRetrofitInstance() {
        Retrofit instance = NO_AUTH_RETROFIT_INSTANCE;
        if (instance != null) {
            return instance;
        }
        Retrofit retrofitInstance = retrofitBuilder.client(noAuthOkHttpClientBuilder.build()).build();
        NO_AUTH_RETROFIT_INSTANCE = retrofitInstance;
        return retrofitInstance;
    }

    /**
     * Each call creates a new proxy over the cached Retrofit instance.
     */
    public final <E> E getApiEndpoint(Class<E> serviceClass) {
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        return getRetrofitInstance().create(serviceClass);
    }

    public final <E> E getNoAuthApiEndpoint(Class<E> serviceClass) {
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        return getNoAuthRetrofitInstance().create(serviceClass);
    }

    /**
     * For value "abc", authToken becomes "JWT abc".
     */
    public final void setAuthToken(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        authToken = "JWT " + value;
    }

    public final void setAuthInfo(String authToken, String deviceSn) {
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        setAuthToken(authToken);
        // deviceSn may be null, in which case requests send "null".
        EndPointGenerator.deviceSn = deviceSn;
    }

    /**
     * The repository that stores a token refreshed after a 401; set once, when it is built.
     */
    public final void setMuroRepository(MuroRepository muroRepository) {
        Intrinsics.checkNotNullParameter(muroRepository, "<set-?>");
        EndPointGenerator.muroRepository = muroRepository;
    }

    /**
     * Returns null while no token is set, so callers must handle null; otherwise the URL carries
     * the TORVOFEN and Authorization headers.
     */
    public final GlideUrl getPhotoUrl(String photoUrl) {
        Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
        GlideUrl glideUrl = null;
        if (!StringsKt.isBlank(authToken)) {
            LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
            glideUrl = new GlideUrl(photoUrl, headersBuilder.addHeader("TORVOFEN", "ACME").addHeader("Authorization", authToken).build());
        }
        return glideUrl;
    }

    /**
     * Sends the request with the fixed headers only and never retries on 401.
     */
    private static final Response noAuthOkHttpClientBuilder$lambda$2(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        return chain.proceed(originalRequest.newBuilder().header("Content-Type", "application/json").header("TORVOFEN", "ACME").method(originalRequest.method(), originalRequest.body()).build());
    }

    private static final OkHttpClient.Builder okHttpClientBuilder_delegate$lambda$3() {
        return INSTANCE.createAuthOkHttpClientBuilder();
    }
}
