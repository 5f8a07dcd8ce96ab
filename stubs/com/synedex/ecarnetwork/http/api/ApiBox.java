/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): the one HTTP client of the
 * other version. Built once by the Application; createService makes Retrofit services (OkHttp,
 * Gson, RxJava 1) for a base URL. Every answer's ts is kept as the server time, and with veriNgis
 * an answer whose ngis does not match (util.major.Major) fails with InvalidException.
 */
package com.synedex.ecarnetwork.http.api;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.major.Major;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBox {
    private static final String TAG = "ApiBox";
    private static ApiBox sInstance;

    public Application application;
    private final boolean debug;
    private final String reqKey;
    private final boolean veriNgis;
    private final OkHttpClient okHttpClient;
    private final Gson gson = new Gson();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private ApiBox(Builder builder) {
        application = builder.application;
        debug = builder.debug;
        reqKey = builder.reqKey == null ? "" : builder.reqKey;
        veriNgis = builder.veriNgis;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(builder.readTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(builder.connetTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeOut, TimeUnit.MILLISECONDS);
        if (debug) {
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Response response = chain.proceed(chain.request());
                    Log.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                }
            });
        }
        okHttpClient = client.build();
    }

    /** The instance the Application built; before that, one with the Builder's defaults. */
    public static synchronized ApiBox getInstance() {
        if (sInstance == null) {
            sInstance = new ApiBox(new Builder());
        }
        return sInstance;
    }

    public String getReqKey() {
        return reqKey;
    }

    public boolean isVeriNgis() {
        return veriNgis;
    }

    public synchronized <S> S createService(Class<S> service, String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(new AnswerConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /** Cancels every request queued or running (e.g. at logout). */
    public void cancleAllRequest() {
        okHttpClient.dispatcher().cancelAll();
    }

    /** Reads answers with Gson, keeping their ts and checking their ngis on the way. */
    private class AnswerConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == ResponseBody.class) return null;
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        JsonElement json = JsonParser.parseString(body.string());
                        Object value = gson.fromJson(json, type);
                        if (json.isJsonObject()) {
                            JsonObject answer = json.getAsJsonObject();
                            if (answer.has("ts") && answer.get("ts").isJsonPrimitive() && application != null) {
                                SettingPreferences.getDefault(application).setTs(answer.get("ts").getAsString());
                            }
                            if (veriNgis && answer.has("ngis") && value instanceof ResBase
                                    && !Major.ngisOf(answer).equals(answer.get("ngis").getAsString())) {
                                throw new InvalidException((ResBase) value);
                            }
                        }
                        return value;
                    } finally {
                        body.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    public static class Builder {
        private Application application;
        private boolean debug;
        private String reqKey;
        private int readTimeOut = 30000;
        private int connetTimeOut = 30000;
        private int writeTimeOut = 30000;
        private boolean veriNgis;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** The signing key, kept exactly as given. */
        public Builder reqKey(String reqKey) {
            this.reqKey = reqKey;
            return this;
        }

        public Builder readTimeOut(int millis) {
            this.readTimeOut = millis;
            return this;
        }

        public Builder connetTimeOut(int millis) {
            this.connetTimeOut = millis;
            return this;
        }

        public Builder writeTimeOut(int millis) {
            this.writeTimeOut = millis;
            return this;
        }

        public Builder veriNgis(boolean veriNgis) {
            this.veriNgis = veriNgis;
            return this;
        }

        /** Builds the client and makes it the one getInstance returns. */
        public ApiBox build() {
            synchronized (ApiBox.class) {
                sInstance = new ApiBox(this);
                return sInstance;
            }
        }
    }
}
