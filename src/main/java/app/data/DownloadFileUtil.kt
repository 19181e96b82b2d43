/*
 * Writes a response body into a named file on the IO dispatcher and reports progress, success or
 * failure through the callback carried in the DTO. The caller suspends until writing ends, because
 * coroutineScope waits for its async child. Errors go to onFailure instead of being rethrown.
 */
package app.data

import com.zaldaren.cpa.bean.DownloadDTO
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object DownloadFileUtil {
    suspend fun download(dto: DownloadDTO) {
        coroutineScope {
            async(Dispatchers.IO) {
                try {
                    val dir = File(dto.filepath)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // An existing file with the same name is deleted first, so the download
                    // replaces it.
                    val apkFile = File(dir.canonicalPath, dto.filename)
                    if (apkFile.exists()) {
                        apkFile.delete()
                    }
                    try {
                        val buffer = ByteArray(1024 * 1)
                        var len: Int
                        val total = dto.body.contentLength()
                        dto.body.byteStream().use { inputS ->
                            FileOutputStream(apkFile).use { fos ->
                                var sum: Long = 0
                                var progress = 0
                                while (inputS.read(buffer).also { len = it } != -1) {
                                    fos.write(buffer, 0, len)
                                    sum += len
                                    // Whole percent: 512 of 2048 bytes gives 25; onProgress fires
                                    // only when this rises, so at most once per percent.
                                    val mProgress = (sum * 100 / total).toInt()
                                    if (mProgress > progress) {
                                        progress = mProgress
                                        dto.callback.onProgress(progress)
                                    }
                                }
                                fos.flush()
                            }
                        }
                        dto.callback.onSuccess(apkFile)
                    } catch (e: Exception) {
                        // The partly written file is removed before failure is reported.
                        if (apkFile.exists()) {
                            apkFile.delete()
                        }
                        dto.callback.onFailure(e)
                    }
                } catch (e: Exception) {
                    // Catches failures from the directory and file setup that happen before the
                    // copy starts.
                    dto.callback.onFailure(e)
                }
            }
        }.await()
    }
}
