package com.qualadex.data.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.qualadex.data.realm.RealmString;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every API method takes its full address through @Url, so the base
 * URL below is only a placeholder that Retrofit requires.
 */
public class ServiceGenerator {

    private static final String PLACEHOLDER_BASE_URL = "http://localhost/";

    private final OkHttpClient mClient;
    private final Gson mGson;

    public ServiceGenerator(Context context) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Fields are mapped whether or not they carry @Expose. A RealmList<RealmString> field
        // receives a JSON array of strings.
        mGson = new GsonBuilder()
                .registerTypeAdapter(RealmString.class, new RealmStringAdapter())
                .create();
    }

    public <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    /**
     * A non-null cookie (e.g. "sid=abc123") is sent as the Cookie header of every request.
     */
    public <S> S createService(Class<S> serviceClass, final String cookie) {
        OkHttpClient client = mClient;
        if (cookie != null) {
            client = mClient.newBuilder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Cookie", cookie)
                            .build()))
                    .build();
        }
        return retrofit(client).create(serviceClass);
    }

    /**
     * The CMS (translations) service; it needs no session.
     */
    public <S> S createCMSService(Class<S> serviceClass) {
        return retrofit(mClient).create(serviceClass);
    }

    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static final class RealmStringAdapter extends TypeAdapter<RealmString> {

        @Override
        public void write(JsonWriter out, RealmString value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getString());
            }
        }

        @Override
        public RealmString read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new RealmString(in.nextString());
        }
    }
}
