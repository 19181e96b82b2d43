/*
 * Handles the result of the operator configuration request for one node, task and flow. A closed
 * task is ignored; code 200 marks the node successful, schedules periodic refreshes when a config
 * cycle is set and notifies the flow unless a refresh is pending; any other code marks the node
 * failed and reports an error to the flow with an error code chosen by the result code.
 */
package com.geetest.onelogin;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class PreGetTokenCallback implements RequestCallback<OpConfig> {

    final GetOpConfigNode owner;
    final LoginTask task;
    final LoginFlow chain;

    public PreGetTokenCallback(GetOpConfigNode owner, final LoginTask task, final LoginFlow chain) {
        this.owner = owner;
        this.task = task;
        this.chain = chain;
    }

    @Override
    public void onResult(int code, String msg, OpConfig data) {
        // A closed task gets no status change and no callback.
        if (task.isClosed()) {
            String closed = "请求被关闭";
            Logger.info(closed);
            return;
        }
        if (code == 200) {
            TimeRecorder.getInstance().end("PRE_GET_TOKEN:G");
            boolean configOpFinished = task.getOpConfig().isConfigFinished();
            DebugLog.print("PreGetTokenTask onPostExecute configOpFinished = " + configOpFinished);
            TimeRecorder.getInstance().start("PRE_GET_TOKEN:O");
            owner.status = NodeStatus.SUCCESS;
            int configCycle = task.getOpConfig().getConfigCycle();
            if (configCycle > 0) {
                // The earlier refresh is cancelled through the node before a new future replaces
                // it on the task.
                owner.cancelRefresh(task);
                final ConfigRefreshRunnable runnable = new ConfigRefreshRunnable(this);
                ThreadPool pool = ThreadPool.getInstance();
                long period = configCycle;
                // Delay and period are both the cycle in seconds: configcycle 300 reruns the
                // request after 300 seconds and every 300 seconds after that, reusing this
                // callback's node and flow.
                ScheduledFuture<?> scheduledFuture = pool.scheduleAtFixedRate(runnable, period, period, TimeUnit.SECONDS);
                task.setRefreshFuture(scheduledFuture);
            }
            if (GetOpConfigNode.isPending(owner)) {
                // 假如之前已有成功请求且有提前回调，避免重复多次回调
            } else {
                owner.onSuccess(chain); // 成功回调
            }
        } else if (code == -1) {
            owner.status = NodeStatus.FAILURE;
            String errMessage = "Current network is unavailable";
            Logger.error(errMessage);
            chain.onError(task, "-20200", "Current network is unavailable");
        } else if (code == -2) {
            owner.status = NodeStatus.FAILURE;
            chain.onError(task, "-50100", "Currently pre_get_token request error");
        } else if (code == -3) {
            owner.status = NodeStatus.FAILURE;
            // Code -3 passes msg through parseError, which adds an explanatory msg for app id or
            // package name mismatches.
            String error = GetOpConfigNode.parseError(owner, msg);
            chain.onError(task, "-50101", error);
        } else if (code == -4) {
            owner.status = NodeStatus.FAILURE;
            chain.onRawError(task, "-50100", msg);
        } else {
            owner.status = NodeStatus.FAILURE;
            JSONObject jsonObject = null;
            try {
                // If msg is not JSON, onJsonError receives null.
                jsonObject = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            chain.onJsonError(task, "-50100", jsonObject, true);
        }
        String message = "GetOpConfigNode leave";
        Logger.info(message);
    }

}
