package com.zaldaren.cpa.network;

import app.data.AppConstants;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传的包裹类
 */
public class QiNiuWrapper {
    /**
     * Built eagerly at class load, so every caller shares one upload manager and one
     * configuration.
     */
    private static final QiNiuWrapper WRAPPER = new QiNiuWrapper();
    private UploadManager uploadManager = null;

    private QiNiuWrapper() {
        Configuration.Builder builder = new Configuration.Builder();
        // The connect timeout is set to 10 before the config is built; it must be set before
        // build() reads the builder.
        builder.connectTimeout(10);
        // With another server set (cpa.server), uploads go to its host:port over plain http.
        String server = AppConstants.INSTANCE.getServerUrl();
        if (server != null) {
            builder.zone(new FixedZone(new String[]{java.net.URI.create(server).getAuthority()})).useHttps(false);
        }

        Configuration config = builder.build();
        // uploadManager is always null at this point, so the check always passes.
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }
    }

    public static QiNiuWrapper sharedWrapper() {
        return WRAPPER;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }
}
