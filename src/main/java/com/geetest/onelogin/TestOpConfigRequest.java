package com.geetest.onelogin;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用于测试服务地址连通性的轻量级网络请求。
 * <p>
 * 响应体不作处理。返回类型为 {@link Void}。
 */
public class TestOpConfigRequest extends BaseRequest<Void> {

    private TestOpConfigRequest(String url, Context context) {
        super(url, context);
    }

    /**
     * 不处理响应体。
     */
    @Override
    public boolean handleResponse(int httpCode, ResultPair<String, Void> outResult, JSONObject jsonObject) throws Exception {
        // Returning true treats any response as handled, leaving outResult empty.
        return true;
    }

    /**
     * 返回 {@code null} — 不设置自定义请求头。
     */
    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * @return {@code false}
     */
    @Override
    public boolean requiresAuth() {
        return false;
    }

    /**
     * 创建 {@link TestOpConfigRequest} 实例（超时 5000 ms）。
     *
     * @param context Android 上下文
     * @param url 目标 URL
     * @return 配置完成的实例
     */
    public static TestOpConfigRequest create(Context context, String url) {
        TestOpConfigRequest request = new TestOpConfigRequest(url, context);
        request.setRequestType(0);
        // Crypto mode 0 and no auth; the request is only used by prepareNetwork to probe the
        // server URL.
        request.setCryptoMode(0);
        request.setTag("TestGetCoder");
        request.setTimeout(5 * 1000); // 5s
        return request;
    }
}
