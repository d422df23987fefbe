/*
 * Builds and caches Retrofit clients per environment value. getInstance returns one ApiClient per
 * env, kept in a static SparseArray. Each ApiClient holds a main Retrofit, whose base URL comes
 * from BaseUrlProvider, and a plain Retrofit fixed to the weather URL. Both use the one
 * OkHttpClient that getHttpClient creates lazily through HttpClientFactory, so cookies, cache and
 * interceptors are shared across all environments.
 */
package api;

import android.util.SparseArray;

import app.config2.ServerUrls;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ApiClient{

    public static final String TAG = "b";
    public Retrofit retrofit;
    public Retrofit plainRetrofit;
    public static SparseArray<ApiClient> instances = new SparseArray<>();
    /**
     * Volatile so the double-checked read in getHttpClient sees a fully built client.
     */
    public static volatile OkHttpClient httpClient;

    public ApiClient(int env) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // BaseUrlProvider returns null for any env other than ENV_PRODUCTION and ENV_TEST, and
        // Retrofit's builder rejects a null base URL.
        builder.baseUrl(BaseUrlProvider.getBaseUrl(env));
        builder.client(getHttpClient());
        // Scalars is registered before Gson because Retrofit uses the first converter that accepts
        // a type; Gson accepts any type, so if it came first it would also take String bodies.
        builder.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
        this.retrofit = builder.build();

        // for plain retrofit
        Retrofit.Builder plainBuilder = new Retrofit.Builder();
        // The plain instance ignores env; it always points at the weather URL and uses
        // the same converters and call adapter as the main instance.
        plainBuilder.baseUrl(ServerUrls.getWeatherUrl());
        applyCommonConfig(plainBuilder);
        plainRetrofit = plainBuilder.build();
    }

    public static ApiClient getInstance(int env) {
        ApiClient client = instances.get(env);
        if (client == null) {
            synchronized (ApiClient.class) {
                client = new ApiClient(env);
                instances.put(env, client);
            }
        }
        return client;
    }

    public LexueyingApi createService() {
        return this.retrofit.create(LexueyingApi.class);
    }

    /**
     * 普通服务
     */
    public LexueyingApi createPlainService() {
        return plainRetrofit.create(LexueyingApi.class);
    }

    public final OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (ApiClient.class) {
                if (httpClient == null) {
                    httpClient = HttpClientFactory.getInstance().createOkHttpClient();
                }
            }
        }
        return httpClient;
    }

    public final void applyCommonConfig(Retrofit.Builder retrofitBuilder) {
        retrofitBuilder.client(getHttpClient());
        retrofitBuilder.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create());
    }
}
