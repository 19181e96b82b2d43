package com.zaldaren.cpa.bean

import java.io.File
import okhttp3.ResponseBody

/**
 * Bundles a download target with its callback; the response body is passed through unchanged.
 */
data class DownloadDTO(val filename:String,val filepath:String,val body: ResponseBody,
                       val callback:DownloadCallback){
    interface DownloadCallback{
        fun onProgress(progress:Int)
        fun onSuccess(file:File)
        fun onFailure(exception:Exception)
    }
}
