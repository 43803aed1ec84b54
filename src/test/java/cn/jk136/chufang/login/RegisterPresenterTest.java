/*
 * Runs RegisterPresenter and LoginPresenter.improveUserInfo against a proxy view. Every
 * no-argument getter returns the value in typed under its method name. Every other call is
 * recorded in calls as its name followed by its arguments. waitCall blocks until a recorded call
 * with the given prefix exists, returns the first one and clears the list, so each wait sees only
 * calls made after the previous one. The test registers a number step by step, then fills in the
 * new user's profile.
 */
package cn.jk136.chufang.login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.presenter.LoginPresenter;
import cn.jk136.chufang.mvp.presenter.RegisterPresenter;
import cn.jk136.chufang.mvp.view.ILoginView;
import cn.jk136.chufang.mvp.view.IRegisterView;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * RegisterPresenter and LoginPresenter.improveUserInfo have no screen; a view stands where
 * one would, giving the typed values and noting what the presenters tell it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    /**
     * Entries read like haveUserResult[text, 0]: the method name plus Arrays.toString of the
     * arguments, or the bare name when there are none.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Keys are getter names such as getPhone; a getter with no entry returns null.
     */
    private final Map<String, String> typed = new HashMap<>();

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Only getters taking no arguments read typed; a get method with arguments is recorded
            // like any other call.
            if (method.getName().startsWith("get") && (args == null || args.length == 0)) return typed.get(method.getName());
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        });
    }

    private String waitCall(String name) {
        TestApp.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith(name)));
        String call = calls.stream().filter(c -> c.startsWith(name)).findFirst().get();
        // Clearing here means a callback from an earlier step cannot satisfy a later wait.
        calls.clear();
        return call;
    }

    @Test
    public void registerThenImproveUserInfo() {
        Store store = TestApp.server();
        typed.put("getPhone", "13800002001");
        typed.put("getPassWord", "abc123");
        // The confirmation differs on purpose so the first register call fails.
        typed.put("getConfirmPassWord", "abc999");
        RegisterPresenter register = new RegisterPresenter(view(IRegisterView.class));
        register.haveUser();
        assertEquals("haveUserResult[该手机号未注册, 0]", waitCall("haveUserResult"));
        register.sendVerificationCode();
        // Waiting for this callback ensures the server holds the code before it is read back.
        waitCall("saveSessionIdAndCountDownTime");
        typed.put("getVerifyCode", StubServer.lastSmsCode("13800002001"));
        register.register();
        assertEquals("registerFailure[两次输入的密码不一致]", waitCall("registerFailure"));
        typed.put("getConfirmPassWord", "abc123");
        register.register();
        // Only the prefix is checked, because the arguments after the result code are not fixed
        // here.
        assertTrue(waitCall("registerComplete").startsWith("registerComplete[注册成功, 0"));
        assertEquals("abc123", store.user("13800002001").get("password"));
        register.haveUser();
        // The same number now reports code 1 instead of 0.
        assertEquals("haveUserResult[该手机号已注册, 1]", waitCall("haveUserResult"));

        String uid = (String) store.user("13800002001").get("uid");
        // The uid comes from the server record; the name and area code passed here are the values
        // checked as realname and areaCode below.
        new LoginPresenter(view(ILoginView.class)).improveUserInfo(uid, "张三", "1", "", "广州市", "440106");
        assertEquals("improveUserInfoComplete[保存成功, 0]", waitCall("improveUserInfoComplete"));
        assertEquals("张三", store.user(uid).get("realname"));
        assertEquals("440106", store.user(uid).get("areaCode"));
    }
}
