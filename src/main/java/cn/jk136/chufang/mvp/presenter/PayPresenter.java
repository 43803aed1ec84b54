/*
 * Runs Alipay and WeChat payments and reports the outcome to the attached IPayView. The Alipay
 * call is wrapped in an Observable and passed to addSubscription, and the returned result map is
 * checked in the callback. The WeChat path builds a PayReq from the server's prepay model and
 * sends it to the WeChat app. Only a failure to send is reported there, and success() is never
 * called from toWXPay.
 */
package cn.jk136.chufang.mvp.presenter;

import android.app.Activity;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.ShopOrderWechatCallbackModel;
import cn.jk136.chufang.mvp.view.IPayView;
import cn.jk136.chufang.net.apicallback.ApiCallback;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.Observable;

/**
 * 支付宝、微信支付：结果通过success()/failed()交给界面
 */
public class PayPresenter extends BasePresenter<IPayView> {

    public PayPresenter(IPayView view) {
        attachView(view);
    }

    /**
     * 支付宝支付，payV2须在子线程调用；resultStatus为"9000"才算支付成功
     */
    public void toAlipay(String orderInfo, Activity activity) {
        // fromCallable delays the blocking payV2 call until addSubscription subscribes; the true
        // flag asks the Alipay SDK to show its own loading view.
        addSubscription(Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true)),
                new ApiCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        // The view may be detached while the user is in the Alipay app; in that
                        // case the result is dropped.
                        if (mvpView == null) return;
                        // Any other resultStatus, or a missing one, goes to failed(), because
                        // "9000".equals(null) is false.
                        if ("9000".equals(result.get("resultStatus"))) {
                            mvpView.success();
                        } else {
                            mvpView.failed();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mvpView != null) mvpView.failed();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 微信支付：未安装微信或请求未发出即为支付失败
     */
    public void toWXPay(Activity activity, ShopOrderWechatCallbackModel model) {
        // Registration and the request both use the appid from the server reply, so that reply has
        // to carry the app id this app is registered under.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, model.getAppid());
        api.registerApp(model.getAppid());
        PayReq req = new PayReq();
        req.appId = model.getAppid();
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.packageValue = model.getPackageValue();
        req.nonceStr = model.getNoncestr();
        req.timeStamp = model.getTimestamp();
        req.sign = model.getSign();
        // sendReq is only tried when WeChat is installed. A true result only means the request was
        // handed to WeChat; the final pay result does not come back through this method.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            mvpView.failed();
        }
    }
}
