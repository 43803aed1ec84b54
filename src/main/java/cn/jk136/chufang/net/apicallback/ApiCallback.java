/*
 * Turns an RxJava Subscriber into three callbacks: onSuccess for each emitted item, onFailure with
 * a readable message on error, and onFinish at termination. A stream ends with either onError or
 * onCompleted, so onFinish runs once, after onFailure in the error case.
 */
package cn.jk136.chufang.net.apicallback;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 网络请求回调。服务端返回的结果（任何code）交给onSuccess，由调用者判断code；
 * HTTP错误和网络异常转成提示文字交给onFailure。两种情况最后都调用onFinish。
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg;
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Status 504 gets its own message; any other status is put into the server-error text,
            // so a 500 shows as "(500)".
            if (code == 504) {
                msg = "网络不给力";
            } else {
                msg = "服务器异常(" + code + ")，请稍后再试";
            }
        } else {
            // Every throwable that is not an HttpException, such as an I/O failure, gets the
            // connection message.
            msg = "网络连接失败，请检查网络";
        }
        onFailure(msg);
        onFinish();
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
