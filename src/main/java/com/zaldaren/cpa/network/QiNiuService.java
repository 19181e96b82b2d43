package com.zaldaren.cpa.network;

import android.util.Log;

import ea.c_2;

import java.io.File;
import java.io.IOException;

import mb.j_2;

import na.b0_2;
import na.b_2;
import na.c0_2;
import na.d;
import na.m0_2;
import na.n0_2;
import na.o0_2;
import na.p0_2;
import na.r0_2;
import na.w_2;

import oa.f_2;
import oa.i_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局的七牛的上传服务类
 */
public class QiNiuService {
    public QiNiuWrapper mOss;

    public QiNiuService(QiNiuWrapper oss) {
        this.mOss = oss;
    }

    /**
     * 上传的回调
     */
    public interface UploadCallBack {
        void onSuccess(String dir,String url);

        void onFail(String desc);
    }


    /**
     * The callback receives the local file path as dir and the key name as url, not a server URL;
     * it may be null, and every path checks it.
     */
    public void upload(String token, final String keyname, final String uploadFilePath, final UploadCallBack callBack) {
        System.currentTimeMillis();
        p0_2 upp = new p0_2(true, new b0_2() {
            @Override
            public void progress(String s, double v) {
                Log.i("qiniutest", "percent:" + v);
            }
        });

        File file = new File(uploadFilePath);

        o0_2 uploadManager = mOss.getUploadManager();
        final w_2 completionHandler = new w_2() {
            @Override
            public void complete(String key, c_2 info, JSONObject res) {
                // On success the response JSON must carry key and hash; if either is missing the
                // JSONException turns the upload into onFail.
                if (info.f()) {
                    try {
                        Log.e("zw", res.toString() + info.toString());
                        String fileKey = res.getString("key");
                        String fileHash = res.getString("hash");
                        j_2.f("File Key: " + fileKey, "msg");
                        j_2.f("File Hash: " + fileHash, "msg");
                        j_2.f("X-Reqid: " + info.c, "msg");
                        j_2.f("X-Via: " + info.e, "msg");
                        if (callBack != null) {
                            callBack.onSuccess(uploadFilePath,keyname);

                        }


                    } catch (JSONException e) {

                        if (callBack != null) {
                            callBack.onFail(e.getMessage());
                        }

                    }
                } else {
                    j_2.f(info.toString(), "msg");
                    if (res != null) {
                        j_2.f(res.toString(), "msg");
                    }

                    if (callBack != null) {
                        callBack.onFail(info.toString());
                    }
                }
            }
        };

        // Each check returns true when it has already reported a problem through
        // completionHandler, so the method must stop there.
        if (o0_2.a(keyname, token, file, completionHandler)) {
            return;
        }

        r0_2 source = new r0_2(file);
        if (o0_2.a(keyname, token, source, completionHandler)) {
            return;
        }

        // An unparsable or rejected token is reported as code -5 without touching the network.
        c0_2 ut = c0_2.c(token);
        if (ut == null || !ut.b()) {
            o0_2.b(token, keyname, source, c_2.c(-5, "invalid token"), null, null, completionHandler);
            return;
        }
        b_2 config = uploadManager.a;
        ga.j_2.a(config.a, ut);
        // 确保共享实例已加载
        f_2 zone = f_2.b;
        i_2.a = token;

        // 4MB 以内一次上传
        if (source.d() > 0 && source.d() <= 4194304) {
            byte[] data = null;
            c_2 zeroSize = null;
            try {
                // The cast to int holds because the size was just bounded to 4 MB.
                data = source.f((int) source.d(), 0);
            } catch (IOException e) {
                zeroSize = c_2.c(-7, "get upload file data error:" + e.getMessage());
            } finally {
                // The source is closed in finally so a failed read does not leave the file open.
                source.a();
            }
            if (zeroSize != null) {
                // A read failure is reported as code -7 with the IOException text.
                o0_2.b(token, keyname, source, zeroSize, null, null, completionHandler);
                return;
            }
            String nk = source.h();

            // The token is parsed a second time here, and this path reports failures with the read
            // bytes rather than the source.
            final c0_2 token1 = c0_2.c(token);
            if (token1 == null || !token1.b()) {
                o0_2.b(token, keyname, data, c_2.c(-5, "invalid token"), null, null, completionHandler);
                return;
            }
            ga.j_2.a(config.a, token1);
            zone = f_2.b;
            i_2.a = token;
            m0_2 h = new m0_2(uploadManager, token, data, completionHandler);
            d task = new d(data, keyname, nk, token1, upp, uploadManager.a, h);
            // Both upload paths submit to the same shared executor and return at once; results
            // arrive only through completionHandler.
            qa.b_2.b.submit(task);
            return;
        }
        //分块
        n0_2 h = new n0_2(uploadManager, token, source, completionHandler);

        // keyname is passed twice, both as the key and in the later argument slot.
        na.f_2 task = new na.f_2(source, keyname, ut, upp, config, keyname, h);

        qa.b_2.b.submit(task);
    }
}
