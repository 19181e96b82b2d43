/*
 * Builds and sends the operator configuration request for a LoginTask. create fixes the URL,
 * crypto mode, key and timeout from SdkSettings and the task secret; buildRequestBody serialises
 * app id, risk info and pre-token type, encrypts it with that secret and signs the envelope;
 * handleResponse writes the cm, cu and ct operator entries, captcha settings and config cycle into
 * the task's existing OpConfig and returns it. The algorithm choice is checked in three places,
 * crypto mode, encrypt and the alg field, which must agree.
 */
package com.geetest.onelogin;

import android.content.Context;

import com.geetest.onelogin.config.OLAlgorithmOption;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预取号配置请求（pre_get_token 接口，路径 /get_config）
 * <p>
 * 继承自 {@link BaseRequest}，返回类型为 {@link OpConfig}。 该请求向服务端获取移动/联通/电信运营商配置
 * 与 captcha 配置。
 * <p>
 * 支持 SM4-SM2 加密模式。
 */
public class OpConfigRequest extends BaseRequest<OpConfig> {

    private LoginTask task;

    private OpConfigRequest(String url, Context context) {
        super(url, context);
    }

    /**
     * 工厂方法 — 创建并配置一个预取号配置请求实例。
     *
     * @param context Android 上下文（Activity/Application Context）
     * @param task    预取号任务，{@link LoginTask}
     * @return 配置完成的 {@link OpConfigRequest} 实例
     */
    public static OpConfigRequest create(Context context, final LoginTask task) {
        String requestURL = UrlUtils.join(SdkSettings.getInstance().getServerUrl(), "/get_config");
        OpConfigRequest request = new OpConfigRequest(requestURL, context);
        request.setRequestType(0);
        // Crypto mode 3 is used only when the algorithm option is enabled and set to SM42SM2;
        // every other setting gives mode 2.
        if (SdkSettings.getInstance().isAlgorithmEnabled() && SdkSettings.getInstance().getAlgorithmOption().equals(OLAlgorithmOption.SM42SM2)) {
            request.setCryptoMode(3);
        } else {
            request.setCryptoMode(2);
        }
        // The task secret must already be set, as GetOpConfigNode.execute does before calling
        // create.
        request.setKey(task.getSecret());
        request.task = task;
        request.setTag("GetOpConfigCoder");
        request.setTimeout(8000);
        request.prepare();
        return request;
    }

    /**
     * 使用任务密钥加密给定的明文请求体。
     * <p>
     * 启用算法配置且选择 SM42SM2 时使用 SM4，否则使用默认算法。
     *
     * @param requestBody 待加密的明文 JSON 字符串
     * @return 使用配置的算法加密后的字符串
     */
    private String encrypt(String requestBody) {
        if (!SdkSettings.getInstance().isAlgorithmEnabled()) {
            return CryptoUtils.encrypt(requestBody, task.getSecret());
        }
        OLAlgorithmOption option = SdkSettings.getInstance().getAlgorithmOption();
        // An enabled option other than SM42SM2 falls back to the default cipher, matching the
        // disabled case.
        switch (option) {
            case SM42SM2:
                return CryptoUtils.encryptSm4(requestBody, task.getSecret());
            default:
                return CryptoUtils.encrypt(requestBody, task.getSecret());
        }
    }

    /**
     * 将预取号请求的关键属性序列化为明文 JSON 字符串。
     * <p>
     * 该字符串之后会被使用 {@link #encrypt(String)} 加密。
     *
     * @return 包含 app_id、risk_info、pre_token_type、sdk 字段的 JSON 字符串
     */
    private String buildRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", SdkSettings.getInstance().getAppId());
            jsonObject.put("risk_info", RiskInfo.collect(getContext()));
            PreTokenType type = task.getOptions().getPreTokenType();
            // An EMPTY pre-token type is sent as Normal.
            if (type == PreTokenType.EMPTY) {
                type = PreTokenType.Normal;
            }
            jsonObject.put("pre_token_type", type.getValue());
            jsonObject.put("sdk", "2.9.1");
        } catch (JSONException jsonException) {
            Logger.error("pre_get_token JSON 构造错误: " + jsonException.toString());
        }
        DebugLog.print("pre_get_token 接口 opSalt 参数:" + jsonObject);
        return jsonObject.toString();
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    public JSONObject buildRequestBody() throws Exception {
        String plainText = buildRequestJson();
        String opsalt = encrypt(plainText);
        // The timestamp is in whole seconds. Example: process id abc at timestamp 1000 gives salt
        // 1abc1000, and the signed text is the app id, that salt, 2.9.1 and the encrypted payload
        // joined in that order, keyed by a value derived from the process id.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String processId = task.getProcessId();
        String clientType = "1";
        String salt = clientType + processId + timestamp;
        String sign = SignUtils.sign(SdkSettings.getInstance().getAppId() + salt + "2.9.1" + opsalt, IdUtils.signKey(processId));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("opsalt", opsalt);
            jsonObject.put("clienttype", clientType);
            jsonObject.put("sdk", "2.9.1");
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("process_id", processId);
            jsonObject.put("sign", sign);
            // The alg marker is added under the same condition that selected crypto mode 3 and SM4
            // encryption.
            if (SdkSettings.getInstance().isAlgorithmEnabled() && SdkSettings.getInstance().getAlgorithmOption().equals(OLAlgorithmOption.SM42SM2)) {
                jsonObject.put("alg", "sm4");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("pre_get_token opsalt JSON构造错误: " + exception.toString());
        }
        TimeRecorder.getInstance().end("PRE_GET_TOKEN:P");

        DebugLog.print("requestPost jsonObject=" + jsonObject);
        return jsonObject;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public boolean handleResponse(int httpCode, ResultPair<String, OpConfig> outResult, JSONObject jsonObject) throws Exception {
        // The task's own OpConfig is filled in place, so the callback reads the same object
        // through the task.
        OpConfig result = task.getOpConfig();
        Map<String, OperatorInfo> opConfig = result.getOperators();
        // getJSONObject throws if cm, cu or ct is missing, and the exception leaves handleResponse
        // before configFinished is set.
        OperatorInfo cmInfo = parseOperatorInfo("CM", jsonObject.getJSONObject("cm"));
        opConfig.put("cm", cmInfo);
        OperatorInfo cuInfo = parseOperatorInfo("CU", jsonObject.getJSONObject("cu"));
        opConfig.put("cu", cuInfo);
        OperatorInfo ctInfo = parseOperatorInfo("CT", jsonObject.getJSONObject("ct"));
        opConfig.put("ct", ctInfo);
        result.setConfigFinished(true);
        if (jsonObject.has("captcha_id")) {
            result.setCaptchaId(jsonObject.optString("captcha_id"));
        }
        // captcha_status 1 enables the captcha and any other value disables it; an absent field
        // leaves the earlier setting.
        if (jsonObject.has("captcha_status")) {
            boolean captchaFlag = "1".equals(jsonObject.optString("captcha_status"));
            result.setCaptchaEnabled(captchaFlag);
        }
        // configcycle defaults to 0 when absent, which makes the callback schedule no periodic
        // refresh.
        result.setConfigCycle(jsonObject.optInt("configcycle"));
        DebugLog.print("opConfig:" + opConfig.toString());
        Logger.info("pre_get_token 获取配置完成");
        outResult.first = "OK";
        outResult.second = result;
        return true;
    }

    /**
     * 将 JSON 对象解析为 {@link OperatorInfo}。
     *
     * @param operator 运营商标识（CM/CU/CT）
     * @param jsonObject 包含 operator_id、operator_key、channel、expire_time 字段
     * @return 解析后的运营商配置实例；解析失败时返回已部分填充的实例
     */
    private OperatorInfo parseOperatorInfo(String operator, JSONObject jsonObject) {
        OperatorInfo operatorInfo = new OperatorInfo();
        try {
            // The operator label is set first, so it survives a failure; fields are read in order,
            // so a missing channel still leaves id and key set while channel and expire time
            // remain unset.
            operatorInfo.setOperator(operator);
            operatorInfo.setOperatorId(jsonObject.getString("operator_id").trim());
            operatorInfo.setOperatorKey(jsonObject.getString("operator_key").trim());
            operatorInfo.setChannel(jsonObject.getString("channel").trim());
            operatorInfo.setExpireTime(jsonObject.getInt("expire_time"));
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("parse operator info error, operator: " + operator);
        }
        return operatorInfo;
    }
}
