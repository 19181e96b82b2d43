package com.zaldaren.cpa.bean

import java.io.File
import zb.SubjectivePageChangeCallback2

/**
 * Bundles a download target with its callback; SubjectivePageChangeCallback2 is passed through
 * unchanged as the body.
 */
data class DownloadDTO(val filename:String,val filepath:String,val body: SubjectivePageChangeCallback2,
                       val callback:DownloadCallback){
    interface DownloadCallback{
        fun onProgress(progress:Int)
        fun onSuccess(file:File)
        fun onFailure(exception:Exception)
    }
}
