/*
 * Retrofit declaration of five GET endpoints, each sending all of its parameters as query-string
 * pairs through @QueryMap. The stage listing returns PelriLiaBean, and every other endpoint
 * returns ResultBean.
 */
package app.net;

import com.pelrilia.internet.bean.PelriLiaBean;
import com.pelrilia.internet.bean.ResultBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PelriLiaApi {
    /**
     * The leading slash resolves each path against the host root of the base URL.
     */
    @GET("/list/difference/stage")
    Call<PelriLiaBean> getStages(@QueryMap Map<String, String> options);

    @GET("/update/difference/stage_click")
    Call<ResultBean> reportStageClick(@QueryMap Map<String, String> options);

    @GET("/func/suggestion")
    Call<ResultBean> submitSuggestion(@QueryMap Map<String, String> options);

    @GET("/update/difference/stage_open")
    Call<ResultBean> reportStageOpen(@QueryMap Map<String, String> options);

    @GET("/update/difference/stage_adview")
    Call<ResultBean> reportAdView(@QueryMap Map<String, String> options);
}
