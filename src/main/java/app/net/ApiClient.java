/*
 * Wraps each PelriLiaApi endpoint in a static method that enqueues the call asynchronously on one
 * of two lazily built Retrofit instances. Stage listing and the click, open and ad-view reports
 * use the stage service, whose base URL comes from ServerConfig.serverHost. Suggestions use the
 * main service. Both services get an OkHttpClient from createHttpClient and Gson conversion. Each
 * wrapper hands the parsed body to the ResultCallback.
 */
package app.net;

import com.pelrilia.internet.bean.PelriLiaBean;
import com.pelrilia.internet.bean.ResultBean;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.config.ServerConfig;

public class ApiClient {
    /**
     * Both stay null until the first getter call; volatile makes the assigned instance visible
     * across threads.
     */
    public static volatile Retrofit stageService = null;
    public static volatile Retrofit mainService = null;

    /**
     * Percent-encodes with UTF-8, for example "a b&c" becomes "a+b%26c". UTF-8 is always
     * supported, so the catch only rethrows in an impossible case.
     */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException( "Unsupported Encoding Exception", e);
        }
    }

    public static void reportAdView( Map options,  final ResultCallback callback){
        getStageService().create(PelriLiaApi.class).reportAdView(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                // Retrofit's body() is null for a non-success HTTP status, so the callback can
                // receive null.
                callback.onResult(response.body());
            }

            // On network or conversion failures the callback is never invoked, in this and every
            // other wrapper.
            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void reportStageClick( final Map<String, String> options,  final ResultCallback callback) {
        getStageService().create(PelriLiaApi.class).reportStageClick(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void reportStageOpen( Map options,  final ResultCallback callback){
        getStageService().create(PelriLiaApi.class).reportStageOpen(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void submitSuggestion(final Map<String, String> options,  final ResultCallback callback) {
        // The only wrapper routed to the main service rather than the stage service.
        getMainService().create(PelriLiaApi.class).submitSuggestion(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void fetchStages(final Map<String, String> options,  final ResultCallback callback) {
        // Unlike the other wrappers, the body here is a PelriLiaBean, not a ResultBean.
        getStageService().create(PelriLiaApi.class).getStages(options).enqueue(new Callback<PelriLiaBean>() {
            @Override
            public void onResponse(Call<PelriLiaBean> call, Response<PelriLiaBean> response) {
                callback.onResult(response.body());
            }

            @Override
            public void onFailure(Call<PelriLiaBean> call, Throwable t) {}
        });
    }

    /**
     * Discards every message, so the BODY-level logging interceptor produces no output.
     */
    public static class NoopLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log( String message) {}
    }

    public static Retrofit getStageService() {
        // The service is built once, so later changes to ServerConfig.serverHost do not reach an
        // instance that already exists.
        if (stageService == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires the base URL to end with "/".
            builder.baseUrl("http://" + ServerConfig.serverHost + ":51702/");
            builder.client(createHttpClient());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            stageService = builder.build();
        }
        return stageService;
    }

    public static Retrofit getMainService() {
        if (mainService == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://main-api.example:51702/");
            builder.client(createHttpClient());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            mainService = builder.build();
        }
        return mainService;
    }

    /**
     * Each call builds a separate client with a 10 s connect and write timeout, a 600 s read
     * timeout, and retry on connection failure.
     */
    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new NoopLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps up to 8 idle connections, each for up to 10 minutes.
        builder.connectionPool(new ConnectionPool(8, 10, TimeUnit.MINUTES));
        builder.readTimeout(600, TimeUnit.SECONDS);
        builder.addInterceptor(logInterceptor);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(600, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }
}
