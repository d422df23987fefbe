/*
 * Turns a JSON string of payment parameters into a WeChat PayReq and sends it through the given
 * IWXAPI.
 */
package app.util2;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPayUtils {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_ERROR = -1;
    public static final int PAY_CANCEL = -2;

    /**
     * 调起微信支付的方法
     */
    public static void startWeChatPay(IWXAPI wxapi, String weChatParam) {
        JSONObject json = null;
        try {
            // All seven keys are required. getString throws JSONException for a missing one, which
            // is caught and printed, so no request is sent and the caller gets no signal.
            json = new JSONObject(weChatParam);

            String appId = json.getString("appid");
            String nonceStr = json.getString("noncestr");
            String packageValue = json.getString("package");
            String partnerId = json.getString("partnerid");
            String prepayId = json.getString("prepayid");
            String sign = json.getString("sign");
            String timestamp = json.getString("timestamp");
            //调用微信支付
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            // Server keys map to PayReq fields by name, except that package goes to packageValue
            // and timestamp goes to timeStamp.
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timestamp;
            request.sign = sign;
            wxapi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
