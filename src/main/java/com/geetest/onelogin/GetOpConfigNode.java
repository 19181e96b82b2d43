/*
 * Fetches operator configuration for the login flow. execute initialises the SDK once per task,
 * gives the task a new process id and secret, may probe the network, then sends an OpConfigRequest
 * whose result reaches PreGetTokenCallback, which sets the node status and on success calls
 * onSuccess to post a GET_OP_CONFIG SUCCESS message to the flow's handler. The pending flag is
 * shared with ConfigRefreshRunnable so a periodic rerun neither marks the node RUNNING nor repeats
 * that callback; onStatus clears it.
 */
package com.geetest.onelogin;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.geetest.onelogin.config.ConfigStore;

import org.json.JSONObject;

public class GetOpConfigNode extends BaseNode {

    /**
     * True while a scheduled refresh is rerunning the request; cleared only in onStatus.
     */
    private boolean pending = false;

    public static boolean isPending(GetOpConfigNode node) {
        return node.pending;
    }

    public static boolean setPending(GetOpConfigNode node, boolean pending) {
        node.pending = pending;
        return pending;
    }

    public static void executeNode(GetOpConfigNode node, LoginFlow manager) {
        node.execute(manager);
    }

    public static String parseError(GetOpConfigNode node, String resultJson) {
        return node.checkAppId(resultJson);
    }

    @Override
    public void onSuccess(LoginFlow onELoginManager) {
        // 网络请求成功
        sendSuccessMessage(onELoginManager);
    }

    private void sendSuccessMessage(LoginFlow onELoginManager) {
        Message message = Message.obtain();
        message.what = NodeType.GET_OP_CONFIG.value;
        message.arg1 = NodeStatus.SUCCESS.value;
        onELoginManager.getHandler().sendMessage(message);
    }

    private void execute(final LoginFlow manager) {
        // A refresh run keeps the existing status, so a node that already succeeded is not shown
        // as RUNNING during the background request.
        if (!pending) {
            status = NodeStatus.RUNNING; // 正在执行请求
        }
        Logger.info("GetOpConfigNode enter");
        initSdk(manager);
        TimeRecorder.getInstance().start("PRE_GET_TOKEN:G");
        LoginTask task = manager.getTask();
        String appID = SdkSettings.getInstance().getAppId();
        // Without an app id the node fails here with no request sent and no callback or error
        // reaching the flow.
        if (TextUtils.isEmpty(appID)) {
            status = NodeStatus.FAILURE;
            // 终止后续操作
            String errMsg = "appId is empty,not request op info";
            Logger.info(errMsg);
            return;
        }
        // The same process id serves as process and trace id, and the value derived from it
        // becomes the task secret that OpConfigRequest uses as its key, so these setters must run
        // before create.
        String process_id = IdUtils.newProcessId();
        String sign = IdUtils.derive(process_id);
        task.setProcessId(process_id);
        task.setTraceId(process_id);
        task.setSecret(sign);
        prepareNetwork();
        OpConfigRequest request = OpConfigRequest.create(manager.getContext(), task);
        RequestExecutor.getInstance().execute(request, new PreGetTokenCallback(this, task, manager));
    }

    private void initSdk(final LoginFlow manager) {
        // The initialized flag is set before any work, so each task runs this setup at most once
        // even when retries or refreshes reenter execute.
        if (manager.getTask().isInitialized()) {
            return;
        }
        manager.getTask().setInitialized(true);
        AppContext.init(manager.getContext());
        // Device, environment and cache loading run off the calling thread, starting only after
        // AppContext.init has returned.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoLoader.load();
                EnvInfoLoader.load(manager.getContext());
                CacheLoader.load();
            }
        });
        TimeRecorder.getInstance().setEnabled(false);
        DebugLog.setMode(1);
        AppStateMonitor.start(manager.getContext());
        String versionName = "2.9.1";
        Logger.info("SDK 版本为: " + versionName + ", Android 版本为: " + Build.VERSION.RELEASE);
        // In a non-main process setup stops here, so lifecycle and network monitoring are
        // registered only in the main process; the cast below requires the flow's context to be an
        // Application.
        if (!AppContext.isMainProcess()) {
            Logger.warn("请尽量只在主进程初始化 OneLogin SDK");
            return;
        }
        LifecycleMonitor.getInstance().register((Application) manager.getContext());
        NetworkMonitor.getInstance().start();
    }

    private void testOpUrl(String multiOpUrl) {
        TestOpConfigRequest request = TestOpConfigRequest.create(AppContext.get(), multiOpUrl);
        RequestExecutor.getInstance().execute(request, null);
    }

    @Override
    public void onStatus(NodeStatus nodeStatus, LoginFlow manager) {
        pending = false;
        if (nodeStatus == NodeStatus.EMPTY) {
            execute(manager);
        } else if (nodeStatus == NodeStatus.FAILURE) {
            // A failed node is retried by starting a fresh request.
            start(manager);
        } else if (nodeStatus == NodeStatus.SUCCESS) {
            onSuccess(manager);
        } else if (nodeStatus == NodeStatus.RUNNING) {
            NodeType node = NodeType.GET_OP_CONFIG;
            String message = "当前节点: " + node;
            message = message + ", 前置节点 RUNNING: " + node;
            Logger.debug(message);
        }
    }

    private void prepareNetwork() {
        // The stored reset value defaults to teser; writing reset below means this probe sequence
        // runs at most once for as long as that stored value lasts.
        String netListMode = ConfigStore.get("reset", "teser");
        Logger.info("prepareNetwork tag :" + netListMode);
        if (TextUtils.equals(netListMode, "teser")) {
            NetworkSwitcher netSwitch = NetworkSwitcher.getInstance();
            if (netSwitch.needReset(AppContext.get())) {
                Logger.info("needResetNetwork");
                ConfigStore.put("reset", "reset");
                netSwitch.apply(AppContext.get());
                testOpUrl(SdkSettings.getInstance().getServerUrl());
                netSwitch.restore(AppContext.get());
            }
        }
    }

    private String checkAppId(String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Only error responses carrying both status and error_msg are rewritten; anything
            // else, including unparsable text, is returned as given.
            if (jsonObject.has("status") && jsonObject.has("error_msg")) {
                int status = jsonObject.getInt("status");
                String errorMsg = jsonObject.getString("error_msg");
                Context context = AppContext.get();
                String appID = SdkSettings.getInstance().getAppId();
                String pkgName = context.getPackageName();
                String pkgSign = PackageUtils.getSignature(context);
                // For example status 11102 with error_msg x logs the app id, package name and
                // signature and adds a msg saying the package name is wrong; other statuses are
                // only re-serialised.
                if (status == 11100) {
                    String logAppID = errorMsg + "(APP_ID 用错了), " + "当前产品ID APP_ID:" + appID + ", 包名 pkgName:" + pkgName + ", 包签名 Sign:" + pkgSign;
                    Logger.error(logAppID);
                    String msg = "The pkgName " + pkgName + " and APP_ID " + appID + " is not matched, the APP_ID is wrong";
                    jsonObject.put("msg", msg);
                } else if (status == 11102) {
                    String logPkgName = errorMsg + "(应用包名与管理后台配置的包名不一致), " + "当前产品ID APP_ID:" + appID + ", 包名 pkgName:" + pkgName + ", 包签名 Sign:" + pkgSign;
                    Logger.error(logPkgName);
                    String msg = "The pkgName " + pkgName + " and APP_ID " + appID + " is not matched, the pkgName is wrong";
                    jsonObject.put("msg", msg);
                }
                String newResult = jsonObject.toString();
                return newResult;
            }
        } catch (Exception exception) {
            Logger.error("checkAppId got exception:" + exception.toString() + "\nresult:" + resultJson);
        }
        return resultJson;
    }

    @Override
    public void start(LoginFlow onELoginManager) {
        execute(onELoginManager);
    }

}
