package app.net;

import com.pelrilia.internet.bean.PelriLiaBean;
import com.pelrilia.internet.bean.ResultBean;

import java.util.Map;

import m.Call;
import m.z.d_2;
import m.z.q;

public interface PelriLiaApi {
    @d_2("/list/difference/stage")
    Call<PelriLiaBean> getStages(@q Map<String, String> options);

    @d_2("/update/difference/stage_click")
    Call<ResultBean> reportStageClick(@q Map<String, String> options);

    @d_2("/func/suggestion")
    Call<ResultBean> submitSuggestion(@q Map<String, String> options);

    @d_2("/update/difference/stage_open")
    Call<ResultBean> reportStageOpen(@q Map<String, String> options);

    @d_2("/update/difference/stage_adview")
    Call<ResultBean> reportAdView(@q Map<String, String> options);
}
