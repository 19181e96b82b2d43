/*
 * Fetches url through the ApiService download call and saves it with DownloadFileUtil into
 * App.getCpaDirectory(). The callback then runs PdfLoadTask, which reopens url on a background
 * thread. Back on the main thread, the task shows the saved file in the activity's pdfView,
 * limited to page indices 0 through 5. The activity handles page changes, load and page errors.
 * Progress is ignored, failures are only printed, and the file is not stored on the activity.
 */
package app.listener

import android.os.AsyncTask
import com.zaldaren.cpa.network.DownloadFileUtil
import com.zaldaren.cpa.App
import com.zaldaren.cpa.bean.DownloadDTO
import com.zaldaren.cpa.network.ApiService
import com.zaldaren.cpa.network.MyHttpManager
import com.zaldaren.cpa.ui.page.MyPdfActivity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL

class PdfDownloadManager(
    private val activity: MyPdfActivity,
    private val url: String
) : MyHttpManager {
    override suspend fun execute(service: ApiService) {
        // Timestamp name keeps each download in its own file under App.getCpaDirectory().
        val fileName = "${System.currentTimeMillis()}.pdf"
        val dir = App.getCpaDirectory()
        val call = service.downloadFile(url)
        val callback = PdfDownloadCallback(activity, url)
        val downloadDTO = DownloadDTO(
            filename = fileName,
            filepath =  dir,
            body = call,
            callback = callback
        )
        DownloadFileUtil.download(downloadDTO)
    }
    class PdfDownloadCallback(
        val activity: MyPdfActivity,
        val url: String
    ): DownloadDTO.DownloadCallback {
        override fun onProgress(progress: Int) {
        }
        override fun onSuccess(file: File) {
            // Each task gets a new one-slot array, which receives the stream opened in
            // doInBackground.
            PdfLoadTask(activity, file, arrayOfNulls<InputStream?>(1), url).execute()
        }
        override fun onFailure(e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
        }
        class PdfLoadTask(
            val activity: MyPdfActivity,
            val file: File,
            val asset: Array<InputStream?>,
            val url: String
            ) : AsyncTask<Void , Void , Void?>() {
            override fun doInBackground(vararg void: Void?): Void? {
                try {
                    val inputStream = URL(url).openStream()
                    // The stream is closed right after it is stored, so asset[0] ends up holding a
                    // closed stream; if openStream throws, the slot stays null.
                    asset[0] = inputStream
                    inputStream.close()
                } catch (e : IOException) {
                    e.printStackTrace()
                }
                return null
            }
            /**
             * Runs on the main thread whether or not the background step failed, because the
             * IOException is caught there.
             */
            override fun onPostExecute(o: Void?) {
                super.onPostExecute(o)
                activity.viewBinding.pdfView.fromFile(file)
                    .pages(0,1,2,3,4,5)
                    .onPageChange(activity)
                    .enableAnnotationRendering(true)
                    .onLoad(activity)
                    .onPageError(activity)
                    .load()
            }
        }
    }
}
