package com.quadeza.playa.rest;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quadeza.playa.R;
import com.quadeza.playa.application.PlayaApplication;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients. Bodies are read as plain Strings. The base URL is the base_url
 * string resource.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static Retrofit authorizeRetrofit = null;
    private static String authorizeToken = null;

    /**
     * Answers are handed to the callbacks on the main thread, as Retrofit does by itself only where
     * it detects the Android VM (not under Robolectric).
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * The client without credentials, built once and then reused.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = newBuilder().build();
        }
        return retrofit;
    }

    /**
     * A client that sends "Authorization: Bearer token" with every request. It is kept until
     * destroyAuthClient, and built anew when a different token is passed.
     */
    public static synchronized Retrofit getAuthorizeClient(final String token) {
        if (authorizeRetrofit == null || !TextUtils.equals(token, authorizeToken)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .header("Authorization", "Bearer " + token)
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            authorizeRetrofit = newBuilder().client(client).build();
            authorizeToken = token;
        }
        return authorizeRetrofit;
    }

    /**
     * Drops the authorized client, so the next getAuthorizeClient builds a new one.
     */
    public static synchronized void destroyAuthClient() {
        authorizeRetrofit = null;
        authorizeToken = null;
    }

    /**
     * What both clients share: the base URL, String bodies and main-thread callbacks.
     */
    private static Retrofit.Builder newBuilder() {
        return new Retrofit.Builder()
                .baseUrl(PlayaApplication.getInstance().getString(R.string.base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(MAIN_THREAD);
    }
}
