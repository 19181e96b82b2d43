/*
 * Runs a download for url through the ApiService call and DownloadFileUtil, naming the file with
 * the current time in milliseconds. The DownloadDTO carries the call, the target folder and a
 * callback. On success, the callback starts an AsyncTask whose background step opens url once
 * more. Its main-thread step then binds the saved file to the activity's pdfView, with the
 * activity as the page-change, load and page-error listener. Progress updates are ignored, and a
 * failed download only prints its stack trace, so nothing is shown in that case.
 */
package app.listener

import android.os.AsyncTask
import com.zaldaren.cpa.network.DownloadFileUtil
import com.zaldaren.cpa.App
import com.zaldaren.cpa.bean.DownloadDTO
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.MyHttpManager
import com.zaldaren.cpa.ui.page.MyPdf2Activity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * Downloads the PDF at url into App.getCpaDirectory(), then shows it in the activity's pdfView with no
 * page subset, keeping the file on activity.pdfFile.
 */
class Pdf2DownloadManager(
    private val activity: MyPdf2Activity,
    private val url: String
) : MyHttpManager {
    override suspend fun execute(service: ApiService) {
        val fileName = "${System.currentTimeMillis()}.pdf"
        val dir = App.getCpaDirectory()
        val call = service.downloadFile(url)
        val callback = Pdf2DownloadCallback(activity, url)
        val downloadDTO = DownloadDTO(
            filename = fileName,
            filepath =  dir,
            body = call,
            callback = callback
        )
        DownloadFileUtil.download(downloadDTO)
    }
    class Pdf2DownloadCallback(
        val activity: MyPdf2Activity,
        val url: String
    ): DownloadDTO.DownloadCallback {
        override fun onProgress(progress: Int) {
        }
        override fun onSuccess(file: File) {
            // Only the task's background step writes to this one-slot array.
            Pdf2LoadTask(activity, file, arrayOfNulls<InputStream?>(1), url).execute()
        }
        override fun onFailure(e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
        }
        class Pdf2LoadTask(
            val activity: MyPdf2Activity,
            val file: File,
            val asset: Array<InputStream?>,
            val url: String
            ) : AsyncTask<Void , Void , Void?>() {
            override fun doInBackground(vararg void: Void?): Void? {
                try {
                    val inputStream = URL(url).openStream()
                    // use closes the stream as the block ends, so asset[0] keeps a stream that is
                    // already closed.
                    inputStream.use { asset[0] = it }
                } catch (e : IOException) {
                    // An IOException here is only logged, and onPostExecute still loads the
                    // downloaded file.
                    e.printStackTrace()
                }
                return null
            }
            override fun onPostExecute(o: Void?) {
                super.onPostExecute(o)
                activity.pdfFile = file
                activity.viewBinding.pdfView.fromFile(file)
                    .onPageChange(activity)
                    .enableAnnotationRendering(true)
                    .onLoad(activity)
                    .onPageError(activity)
                    .load()
            }
        }
    }
}
