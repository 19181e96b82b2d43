/*
 * Streams a DownloadDTO's response body into a file on the IO dispatcher, reporting whole-percent
 * progress and then success or failure through the DTO's callback. The caller suspends until the
 * copy ends. Errors reach the callback instead of being thrown, and a partly written file is
 * deleted.
 */
package com.zaldaren.cpa.network

import com.zaldaren.cpa.bean.DownloadDTO
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object DownloadFileUtil {

    suspend fun download(dto: DownloadDTO) {
        coroutineScope {
            // Running async inside coroutineScope and awaiting it makes the caller wait while the
            // copy runs on the IO pool.
            async(Dispatchers.IO) {
                try {
                    val destDir = File(dto.filepath)
                    if (!destDir.exists()) {
                        destDir.mkdirs()
                    }
                    // An existing file with the same name is deleted first, so it is replaced, not
                    // appended to.
                    val destFile = File(destDir.canonicalPath, dto.filename)
                    if (destFile.exists()) {
                        destFile.delete()
                    }
                    try {
                        var reportPercent = 0
                        val buffer = ByteArray(1024)
                        var read: Int
                        var writeSum : Long = 0

                        // The percent math divides by this total; a zero total throws in the loop,
                        // which the catch below reports as failure.
                        val total = dto.body.contentLength()
                        val inputStream = dto.body.byteStream()
                        inputStream.use { ios ->
                            FileOutputStream(destFile).use {// 自动处理资源关闭
                                while (ios.read(buffer).also { read = it } != -1) {
                                    it.write(buffer, 0, read)
                                    writeSum += read
                                    // Multiplying before dividing keeps integer precision, e.g.
                                    // 5120 of 10240 bytes gives 50.
                                    val percent = (writeSum *100 / total).toInt()
                                    // Only a strictly higher percent is reported, so no value
                                    // repeats and 0 is never sent.
                                    if(percent > reportPercent) {
                                        reportPercent = percent
                                        dto.callback.onProgress(percent)
                                    }
                                }
                                it.flush()
                            }
                        }
                        dto.callback.onSuccess(destFile)
                        "DownloadFileUtil.download filepath: ${destFile.path}".log()
                    } catch (e: Exception) {
                        // Removes the partial file so a failed copy leaves nothing behind.
                        if (destFile.exists()) destFile.delete()
                        dto.callback.onFailure(e)
                    }
                } catch (e: Exception) {
                    // Failures before the copy starts, such as creating the directory, are
                    // reported the same way.
                    dto.callback.onFailure(e)
                }
            }
        }.await()
    }

}
