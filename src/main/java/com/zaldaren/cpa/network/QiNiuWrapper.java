package com.zaldaren.cpa.network;

import na.b_2;
import na.o0_2;

/**
 * 七牛上传的包裹类
 */
public class QiNiuWrapper {
    /**
     * Built eagerly at class load, so every caller shares one upload manager and one
     * configuration.
     */
    private static final QiNiuWrapper WRAPPER = new QiNiuWrapper();
    private o0_2 uploadManager = null;

    private QiNiuWrapper() {
        b_2.a_2 builder = new b_2.a_2();
        // builder.b is set to 10 before the config is built; it must be set before the b_2
        // constructor reads the builder.
        builder.b = 10;

        b_2 config = new b_2(builder);
        // uploadManager is always null at this point, so the check always passes.
        if (uploadManager == null) {
            uploadManager = new o0_2(config);
        }
    }

    public static QiNiuWrapper sharedWrapper() {
        return WRAPPER;
    }

    public o0_2 getUploadManager() {
        return uploadManager;
    }
}
