package app.net;

import com.pelrilia.internet.bean.PelriLiaBean;
import com.pelrilia.internet.bean.ResultBean;

import i.ConnectionPool;
import i.OkHttpClient;
import i.h0.HttpLoggingInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.Call;
import m.Callback;
import m.Response;
import m.Retrofit;
import m.x.a.g_2;

public class ApiClient {
    public static volatile Retrofit paintService = null;
    public static volatile Retrofit mainService = null;

    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException( "Unsupported Encoding Exception", e);
        }
    }

    public static void reportAdView( Map options,  final ResultCallback callback){
        getPaintService().create(PelriLiaApi.class).reportAdView(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.a());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void reportStageClick( final Map<String, String> options,  final ResultCallback callback) {
        getPaintService().create(PelriLiaApi.class).reportStageClick(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.a());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void reportStageOpen( Map options,  final ResultCallback callback){
        getPaintService().create(PelriLiaApi.class).reportStageOpen(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.a());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void submitSuggestion(final Map<String, String> options,  final ResultCallback callback) {
        getMainService().create(PelriLiaApi.class).submitSuggestion(options).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                callback.onResult(response.a());
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {}
        });
    }

    public static void fetchStages(final Map<String, String> options,  final ResultCallback callback) {
        getPaintService().create(PelriLiaApi.class).getStages(options).enqueue(new Callback<PelriLiaBean>() {
            @Override
            public void onResponse(Call<PelriLiaBean> call, Response<PelriLiaBean> response) {
                callback.onResult(response.a());
            }

            @Override
            public void onFailure(Call<PelriLiaBean> call, Throwable t) {}
        });
    }

    public static class NoopLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log( String message) {}
    }

    public static Retrofit getPaintService() {
        if (paintService == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://stage-api.example:51702/");
            builder.g(createHttpClient());
            builder.a(g_2.d());
            builder.b(m.y.a.a.f());
            paintService = builder.e();
        }
        return paintService;
    }

    public static Retrofit getMainService() {
        if (mainService == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://main-api.example:51702/");
            builder.g(createHttpClient());
            builder.a(g_2.d());
            builder.b(m.y.a.a.f());
            mainService = builder.e();
        }
        return mainService;
    }

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new NoopLogger());
        logInterceptor.c(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectionPool(new ConnectionPool(8, 10, TimeUnit.MINUTES));
        builder.l(600, TimeUnit.SECONDS);
        builder.b(logInterceptor);
        builder.o(10, TimeUnit.SECONDS);
        builder.l(600, TimeUnit.SECONDS);
        builder.e(10, TimeUnit.SECONDS);
        builder.m(true);
        return builder.c();
    }
}
