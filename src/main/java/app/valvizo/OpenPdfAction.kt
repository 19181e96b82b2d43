/*
 * Click handler that opens MyPdf2Activity for one PdfBean and passes its url and name.
 */
package app.valvizo

import android.app.Activity
import android.content.Intent

import com.zaldaren.cpa.bean.PdfBean
import com.zaldaren.cpa.ui.page.MyPdf2Activity

class OpenPdfAction(
    private val activity: Activity, private val pdfBean: PdfBean
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, MyPdf2Activity::class.java)
        intent.putExtra("pdfUrl", pdfBean.url)
        intent.putExtra("titleStr", pdfBean.name)
        // showShare is put as an Int, so the receiver has to read it as an Int extra.
        intent.putExtra("showShare", 1)
        activity.startActivity(intent)
    }
}
