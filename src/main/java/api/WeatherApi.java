/*
 * Fetches weather for a city key through the production client's plain Retrofit service. The key
 * is sent as the citykey parameter, and the result is composed with RxSchedulers.ioToMain.
 */
package api;

import scheduler.RxSchedulers;
import app.util2.StringUtils;

import com.bj.developer.lexueying.bean.response.V1Weather;

import rx.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求
 */
public class WeatherApi {

    public static Observable<V1Weather> getWeather(String cityKey) {
        Map<String, Object> params = new HashMap();
        params.put("citykey", StringUtils.toParamValue(cityKey));
        return ApiClient.getInstance(ApiConstants.ENV_PRODUCTION).createPlainService().getWeather( params).compose(RxSchedulers.ioToMain());
    }
}
