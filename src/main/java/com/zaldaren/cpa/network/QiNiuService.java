/*
 * Uploads one local file under a caller-chosen key through the UploadManager of the wrapper given
 * to the constructor, and reports the result only through UploadCallBack. upload returns once the
 * upload is handed over. The completion handler later sends a response with readable key and hash
 * to onSuccess and every other outcome to onFail. callBack may be null, and then results are only
 * logged.
 */
package com.zaldaren.cpa.network;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局的七牛的上传服务类
 */
public class QiNiuService {
    /**
     * Read on every upload call, so it must hold a wrapper whose UploadManager is non-null before
     * upload runs.
     */
    public QiNiuWrapper mOss;

    public QiNiuService(QiNiuWrapper oss) {
        this.mOss = oss;
    }

    /**
     * 上传的回调
     */
    public interface UploadCallBack {
        /**
         * upload passes the local file path as dir and the requested key name as url.
         */
        void onSuccess(String dir,String url);

        void onFail(String desc);
    }


    public void upload(String token, final String keyname, final String uploadFilePath, final UploadCallBack callBack) {
        System.currentTimeMillis();
        // Progress is only logged under the qiniutest tag; nothing reaches callBack until
        // completion.
        UploadOptions upp = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                Log.i("qiniutest", "percent:" + v);
            }
        }, null);

        File file = new File(uploadFilePath);

        UploadManager uploadManager = mOss.getUploadManager();
        final UpCompletionHandler completionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        Log.e("zw", res.toString() + info.toString());
                        // getString throws JSONException when key or hash is missing, so an OK
                        // response without them still ends in onFail.
                        String fileKey = res.getString("key");
                        String fileHash = res.getString("hash");
                        Log.d("qiniutest", "File Key: " + fileKey);
                        Log.d("qiniutest", "File Hash: " + fileHash);
                        Log.d("qiniutest", "X-Reqid: " + info.reqId);
                        Log.d("qiniutest", "X-Via: " + info.xvia);
                        if (callBack != null) {
                            // The values reported are the arguments given to upload, not the key
                            // read from the response.
                            callBack.onSuccess(uploadFilePath,keyname);

                        }


                    } catch (JSONException e) {

                        if (callBack != null) {
                            callBack.onFail(e.getMessage());
                        }

                    }
                } else {
                    Log.d("qiniutest", info.toString());
                    // On failure res may be null, so it is logged only when present; callBack gets
                    // the ResponseInfo text.
                    if (res != null) {
                        Log.d("qiniutest", res.toString());
                    }

                    if (callBack != null) {
                        callBack.onFail(info.toString());
                    }
                }
            }
        };

        // put checks the arguments and the token (an unparsable or rejected token is reported as code
        // -5 without touching the network, an unreadable file as -3), sends files up to 4 MB in one
        // request and larger ones in blocks, and returns at once; results arrive only through
        // completionHandler.
        uploadManager.put(file, keyname, token, completionHandler, upp);
    }
}
