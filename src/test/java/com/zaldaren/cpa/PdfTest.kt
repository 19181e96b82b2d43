package com.zaldaren.cpa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.page.DownListActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.MyPdf2Activity
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * PDFs, logged in: Me tab → 下载缓存 (the server's PDF list), a PDF downloaded under
 * App.getCpaDirectory() and shown in the viewer, and sharing it to WeChat (not installed here).
 */
@RunWith(RobolectricTestRunner::class)
class PdfTest {
    /**
     * The row label must match the server's list entry and the viewer's title, which is why one
     * constant serves both.
     */
    private val paper = "2023年注册会计师《会计》真题.pdf"

    @Before
    fun logIn() {
        AppDriver.serve()
        AppDriver.login()
    }

    /** The Compose rows of the screen: each clickable row's texts (the lists' rows merge their texts). */
    private fun rows(activity: Activity): List<SemanticsNode> {
        // Runs a frame: Compose lays out (and so composes the list's rows) only when the window draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val decor = activity.window.decorView
        // Drawing makes Compose lay out the rows. The size check skips the draw when the window
        // has no size yet, because Bitmap.createBitmap throws on a zero width or height.
        if (decor.width > 0 && decor.height > 0) decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        AppDriver.settle(1)
        // Depth-first search for the first view that is a Compose root. It returns null when the
        // screen has none, so the !! at the return throws there.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Lists a parent before its children, in child order. The assertion at 89 compares this
        // order exactly.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Nodes without a Text property give an empty list, so they add nothing. One node may carry
     * several texts.
     */
    private fun SemanticsNode.texts() = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    private fun composeTexts(activity: Activity) = rows(activity).flatMap { it.texts() }

    private fun SemanticsNode.click() {
        // config[] throws when the node has no OnClick, so callers pick clickable nodes first, as
        // open() does.
        config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle(2)
    }

    /** Me tab → 下载缓存, as the user taps them. */
    private fun openDownloads(): DownListActivity {
        val main = AppDriver.start(MainActivity::class.java)
        main.findViewById<RadioButton>(R.id.tabMe).performClick()
        AppDriver.settle()
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().mineView.minedown.performClick()
        val list = AppDriver.next(main) as DownListActivity
        AppDriver.settleUntil { composeTexts(list).contains(paper) }
        return list
    }

    /** Taps the row named [name] and starts the viewer it asks for; waits until the PDF has loaded. */
    private fun open(list: DownListActivity, name: String): MyPdf2Activity {
        // Matches the whole text list exactly, so a row showing more than [name] is skipped.
        // first() throws when no row matches.
        rows(list).first { it.config.contains(SemanticsActions.OnClick) && it.texts() == listOf(name) }.click()
        val pdf = AppDriver.next(list) as MyPdf2Activity
        // The viewer's progress bar going GONE is taken as the sign that the PDF has loaded.
        AppDriver.settleUntil { pdf.viewBinding.pb.visibility == View.GONE }
        return pdf
    }

    @Test
    fun downloadListShowsTheServersPdfsAndOpensOne() {
        val list = openDownloads()
        assertEquals(listOf("下载缓存", paper, "《会计》第二章 存货 讲义.pdf"), composeTexts(list))
        val pdf = open(list, paper)
        // baseUrl already ends in a slash, since the path is appended to it directly.
        assertEquals("${AppDriver.server.baseUrl}pdf/paper-30101.pdf", pdf.intent.getStringExtra("pdfUrl"))
        assertEquals(listOf(paper), texts(pdf))
    }

    @Test
    fun aPdfIsDownloadedIntoTheAppFolderAndShownInTheViewer() {
        val pdf = open(openDownloads(), paper)
        val file = pdf.pdfFile!!
        assertEquals(File(App.getCpaDirectory()), file.parentFile)
        // The server's bytes are fetched again, so the saved file must be an exact copy.
        assertArrayEquals(URL(pdf.intent.getStringExtra("pdfUrl")).readBytes(), file.readBytes())
        println("== downloaded ${file.name}, ${file.length()} bytes")
        // the viewer opened the saved file: page 1 of the document's one page
        assertEquals(1, pdf.viewBinding.pdfView.pageCount)
        // currentPage counts from 0, so 0 is page 1.
        assertEquals(0, pdf.viewBinding.pdfView.currentPage)
    }

    @Test
    fun shareToWeChatSaysWeChatIsNotInstalled() {
        val pdf = open(openDownloads(), paper)
        assertEquals(View.VISIBLE, pdf.viewBinding.pdfBar.btnShare.visibility)
        pdf.viewBinding.pdfBar.btnShare.performClick()
        assertEquals("请首先安装微信!", AppDriver.toast())
    }
}
