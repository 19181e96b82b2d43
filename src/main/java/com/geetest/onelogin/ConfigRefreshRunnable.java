/*
 * Periodic task that marks the callback's node as pending and reruns its config request, so the
 * refresh skips a duplicate success callback.
 */
package com.geetest.onelogin;

class ConfigRefreshRunnable implements Runnable {

    final PreGetTokenCallback callback;

    public ConfigRefreshRunnable(PreGetTokenCallback callback) {
        this.callback = callback;
    }

    /**
     * 配置周期刷新任务
     */
    @Override
    public void run() {
        GetOpConfigNode.setPending(callback.owner, true);
        GetOpConfigNode.executeNode(callback.owner, callback.chain);
    }

}
