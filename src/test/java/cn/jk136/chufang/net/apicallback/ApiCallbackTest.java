/*
 * Checks which ApiCallback method a presenter subscription reports to for each kind of outcome,
 * using a local HTTP server. serve starts a server that answers every path with one fixed status
 * and body. call points a Retrofit ApiStores at a URL, subscribes one haveUser request through a
 * BasePresenter and writes every callback into a trace string. The tests then compare that trace
 * with the expected text. call waits until the trace ends with "finish", so onFinish has to be the
 * last callback after either outcome.
 */
package cn.jk136.chufang.net.apicallback;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.net.retrofit.ApiStores;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What a presenter's ApiCallback receives: any answer the server gives reaches onSuccess with its
 * code (the presenters branch on it), HTTP and network errors reach onFailure as a message, and
 * onFinish follows both.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    /**
     * Null until serve runs, which is why stop checks it before shutting anything down.
     */
    private HttpServer server;

    /** Serves one fixed answer on every path; returns the base URL. */
    private String serve(int status, String body) throws Exception {
        // Port 0 lets the system choose a free port, which the returned URL reads back from
        // getAddress. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length passed is the byte count of the UTF-8 encoding, not the String length.
            // The Chinese message in the success test takes more bytes than characters, so the
            // String length would be too short.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange ends the response so the client's read completes.
            exchange.close();
        });
        server.start();
        // The URL ends with "/" because Retrofit rejects a base URL without a trailing slash.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    /** Sends one request through a presenter and returns what its callback was told. */
    private static String call(String baseUrl) throws Exception {
        // Each callback appends to this trace, so the finished string records both which callbacks
        // ran and the order they ran in.
        StringBuilder seen = new StringBuilder();
        // With the Gson converter and the RxJava call adapter, haveUser yields an observable of
        // HttpResult that addSubscription can take.
        ApiStores stores = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiStores.class);
        BasePresenter<Object> presenter = new BasePresenter<>();
        // A bare Object serves as the view, matching the presenter's Object type parameter.
        presenter.attachView(new Object());
        presenter.addSubscription(stores.haveUser(new PhoneVerificationCodeParams("13800138000")),
                new ApiCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // Records the code and message, so a body with code "1" gives "success 1 "
                        // followed by the message.
                        seen.append("success ").append(model.code).append(' ').append(model.message);
                    }

                    @Override
                    public void onFailure(String msg) {
                        seen.append("failure ").append(msg);
                    }

                    @Override
                    public void onFinish() {
                        // The leading " | " makes either outcome end in "... | finish", the suffix
                        // call waits for.
                        seen.append(" | finish");
                    }
                });
        TestApp.waitFor(() -> seen.toString().endsWith("finish"));
        return seen.toString();
    }

    @Test
    public void serverAnswersReachOnSuccessWithTheirCode() throws Exception {
        // The body carries code "1" with a 200 status, and it still reaches onSuccess. Judging the
        // code is left to the presenter's own onSuccess.
        assertEquals("success 1 用户不存在 | finish",
                call(serve(200, "{\"code\":\"1\",\"message\":\"用户不存在\"}")));
    }

    @Test
    public void httpAndNetworkErrorsReachOnFailureAsAMessage() throws Exception {
        // The 500 status reaches onFailure as a message that includes the status, even though the
        // body "oops" is not JSON.
        assertEquals("failure 服务器异常(500)，请稍后再试 | finish", call(serve(500, "oops")));
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port number with no listener, so
        // the request below fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("failure 网络连接失败，请检查网络 | finish", call("http://127.0.0.1:" + closedPort + "/"));
    }
}
