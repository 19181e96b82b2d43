/*
 * Drives notes and collections through the app's screens, then checks both the UI and what the
 * server holds. Each test logs in with its own phone number first. Helpers reach a question or the
 * notes list from MainActivity by clicking views and settling. Server state is read with direct
 * authorized GETs, and notes, images, answer cards and collections are seeded with AppDriver.post.
 * All of these use the token set at login. Picture tests insert a MediaStore image, return it as
 * the picker's result, and then poll until the upload shows on the server.
 */
package com.zaldaren.cpa

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldaren.cpa.AppDriver.all
import com.zaldaren.cpa.AppDriver.texts
import com.zaldaren.cpa.bean.AnswerBean
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.fragments.ChapterPracticeFragment
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.MyCollectionActivity
import com.zaldaren.cpa.ui.page.MyCollectionInfoActivity
import com.zaldaren.cpa.ui.page.MyNotesActivity
import com.zaldaren.cpa.ui.page.NoteDetailActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.zaldaren.cpa.ui.page.TakeQuestionRecordActivity
import java.io.File
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Notes and collections, from the start: logged in, privacy agreed, question bank tab →
 * 会计 → 章节 → 第一章 总论 → a question's note and collect buttons; my notes, a note's detail, answer
 * records and my collections.
 */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * Set by login; get and note throw if a test uses them before login has run.
     */
    private lateinit var token: String

    /** Each test logs in as a user of its own (the stand-in server lives as long as the test JVM). */
    private fun login(phone: String) {
        AppDriver.serve()
        token = AppDriver.login(phone)
    }

    private fun tap(root: View, text: String) {
        // Matches an exact string on a TextView that is currently shown, so hidden views with the
        // same text are skipped.
        val shown = { v: View -> v is TextView && v.isShown && v.text.toString() == text }
        // Waits for such a view first, since list content may still be arriving from the server.
        AppDriver.settleUntil { all(root).any(shown) }
        var v: View = all(root).first(shown)
        // Climbs to the nearest clickable ancestor, because a row's label is often not clickable
        // itself. It stops at the top view, which then gets the click regardless.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        AppDriver.settle()
    }

    /** Start → privacy agreed → question bank tab → 会计 → 章节 → 第一章 总论. */
    private fun openQuestion(): QuestionActivity {
        val main = AppDriver.start(MainActivity::class.java)
        // The privacy dialog is handled before the tab switch: its icon is clicked, then agree.
        val privacy = AppDriver.dialog() as PrivacyDialog
        privacy.dialogView.icon.performClick()
        privacy.dialogView.agreeButton.performClick()
        main.viewBinding.tabGroup.check(R.id.tabQuestionbank)
        AppDriver.settle()
        // single() fails the test if the tab fragment is absent or present more than once.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabQuestionBankFragment>().single()
        tap(tab.getViewBinding().root, "章节")
        // Several chapter-practice fragments can exist; the one for subject 1014 is picked, the
        // same subject the server queries below use.
        val chapters = main.supportFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().first { it.subjectId == 1014 }
        tap(chapters.viewBinding.root, "第一章 总论")
        // The cast fails the test if the chapter tap started anything other than QuestionActivity.
        return AppDriver.next(main) as QuestionActivity
    }

    /** What the server holds for this user (a direct GET, as the app sends it). */
    private fun get(path: String): JsonObject = OkHttpClient().newCall(Request.Builder().url(AppDriver.server.baseUrl + path).header("Authorization", token).build())
        .execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }

    /**
     * The data array is empty when this user has no notes for subject 1014.
     */
    private fun myNotes() = get("system/notes/myNotes?subjectId=1014").getAsJsonArray("data")

    /** The page a ViewPager2 of fragments shows (FragmentStateAdapter tags them "f" + position). */
    private fun page(activity: FragmentActivity, pager: ViewPager2): View =
        activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()

    /** Lets the app's background calls (the Qiniu upload among them) come back, until [done] (at most ~10 s). */
    private fun settleUntil(done: () -> Boolean) {
        // done is checked before each settle, so it returns at once if already true. After 400
        // rounds it returns silently and leaves the failure to the caller's assertion.
        repeat(400) { if (done()) return; AppDriver.settle(1) }
    }

    private fun images(noteId: Int) = get("system/note/img/pageListByNoteId?noteId=$noteId").getAsJsonArray("data")

    private fun RecyclerView.row(i: Int): View {
        // Settles first so the list is laid out. An unbound row gives a null holder, and the !!
        // then fails the test.
        AppDriver.settle(2)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A picture in the phone's gallery, as the picker hands it back (MediaStore). */
    private fun galleryPicture(bytes: ByteArray): Uri {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "receipt.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })!!
        // The DATA column names the file behind the new row. Its parent folders are created and
        // the bytes written there, so reading the returned Uri yields exactly these bytes.
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs() }.writeBytes(bytes) }
        return uri
    }

    /**
     * Saves a note through the API without the UI and returns the id the server assigned. Type and
     * tag go out as strings in SaveNoteBean.
     */
    private fun note(questionId: Int, type: Int, tag: Int, content: String) = AppDriver.post(
        "system/notes/addMyNotes",
        Gson().toJson(SaveNoteBean(content = content, questionId = "$questionId", subjectId = 1014, tag = "$tag", type = "$type")), token
    ).get("data").asInt

    /** Question bank tab → 会计 → 笔记 (QuestionBankFragment.llMyNotes). */
    private fun openMyNotes(): MyNotesActivity {
        val main = AppDriver.start(MainActivity::class.java)
        main.viewBinding.tabGroup.check(R.id.tabQuestionbank)
        AppDriver.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabQuestionBankFragment>().single()
        // Picks the QuestionBankFragment for subject 1014 among the tab's child fragments and
        // clicks its notes entry by reference, not by text.
        tab.childFragmentManager.fragments.filterIsInstance<QuestionBankFragment>().first { it.modelType == 1014 }.binding.llMyNotes.performClick()
        return AppDriver.next(main) as MyNotesActivity
    }

    /**
     * Keeps the texts at odd indices 1, 3, 5 and so on; for [a, c1, b, c2] it returns [c1, c2],
     * which here are the notes' contents.
     */
    private fun notesShown(notes: MyNotesActivity) = texts(page(notes, notes.viewBinding.vpNotes)).filterIndexed { i, _ -> i % 2 == 1 }

    @Test
    fun writeANoteWithAPictureThenDeleteThePictureAndTheNote() {
        login("13800000101")
        val q = openQuestion()
        // The same sheet object serves every open below, so its fields reflect the most recent
        // open.
        val sheet = q.noteDialog
        // a new note: 次要 (yellow), some text, close the sheet
        q.questionView.note.performClick()
        AppDriver.settle()
        assertEquals("", sheet.getContentView().input.text.toString())
        sheet.getContentView().radioButtonYellow.performClick()
        sheet.getContentView().input.setText("会计主体界定空间范围")
        // Closing with back is what saves the note that myNotes reads next.
        sheet.onBackPressed()
        AppDriver.settle()
        val saved = myNotes().single().asJsonObject
        // After yellow is picked, the server holds type 2. Tag 2 and the section title come with
        // the question opened from the chapter list.
        assertEquals(listOf("会计主体界定空间范围", "400001", "2", "2", "第一节 会计基本假设"), listOf("content", "questionId", "type", "tag", "title").map { saved.get(it).asString })
        // reopen it, add a picture from the gallery, close: uploaded through Qiniu and saved to the note
        q.questionView.note.performClick()
        AppDriver.settle()
        assertEquals("会计主体界定空间范围", sheet.getContentView().input.text.toString())
        // Reopening binds the sheet to the saved note's id, so the picture added next attaches to
        // that note.
        assertEquals(saved.get("id").asInt, sheet.noteId)
        sheet.getContentView().camera.performClick()
        val bytes = "picture ${System.nanoTime()}".toByteArray()
        // Answers the picker that the camera button started, with the gallery Uri as result data.
        // The image appears without any settle, as the next line checks.
        shadowOf(q).receiveResult(shadowOf(q).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(galleryPicture(bytes)))
        assertEquals(1, sheet.getContentView().imageLayout.childCount)
        sheet.onBackPressed()
        // The upload and image save finish in the background, so the server is polled instead of
        // settling once.
        settleUntil { images(sheet.noteId).size() > 0 }
        val url = images(sheet.noteId).single().asJsonObject.get("imgUrl").asString
        // The stored image URL begins with a host prefix. Removing it leaves the key under which
        // the server serves the file.
        assertArrayEquals(bytes, URL(AppDriver.server.baseUrl + "files/" + url.removePrefix("http://img.quiz-app.example/")).readBytes())
        // reopen: the picture is shown; its delete mark removes it
        q.questionView.note.performClick()
        AppDriver.settle()
        val image = sheet.getContentView().imageLayout.getChildAt(0)
        // A down and an up one pixel inside the top-right corner form a tap on the image's delete
        // mark; both events are needed.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.width - 1f, 1f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, image.width - 1f, 1f, 0))
        AppDriver.settle()
        assertEquals(0, sheet.getContentView().imageLayout.childCount)
        // The removal has already reached the server after one settle.
        assertEquals(0, images(sheet.noteId).size())
        // the delete button, confirmed: the note is gone and the sheet closes empty
        sheet.getContentView().delete.performClick()
        // The !! fails the test if the delete button did not open a confirmation dialog.
        val confirm = AppDriver.dialog()!!
        assertEquals(listOf("确认删除笔记？", "删除笔记后将清空输入框所有文本内容，是否继续？", "取消", "确定"), texts(confirm.window!!.decorView))
        // The view with id shapeTvZc confirms; the note's removal is then awaited on the server.
        confirm.findViewById<View>(R.id.shapeTvZc).performClick()
        settleUntil { myNotes().size() == 0 }
        // Once the note is gone, the sheet has closed and its editor is empty.
        assertFalse(sheet.isShowing)
        assertEquals("", sheet.getContentView().input.text.toString())
        assertEquals(0, myNotes().size())
    }

    @Test
    fun anEmptyNoteIsNotSaved() {
        login("13800000106")
        val q = openQuestion()
        q.questionView.note.performClick()
        AppDriver.settle()
        // Spaces only: nothing may be saved, as the empty myNotes below checks.
        q.noteDialog.getContentView().input.setText("   ")
        q.noteDialog.onBackPressed()
        AppDriver.settle()
        assertEquals(0, myNotes().size())
    }

    @Test
    fun myNotesFilteredByType() {
        login("13800000102")
        note(400001, 1, 2, "会计主体")   // 重要, 章节
        note(400009, 3, 1, "孰低计量")   // 一般, 考点
        val notes = openMyNotes()
        assertEquals("全部", texts(notes.viewBinding.myNotesTablayout.getTabAt(0)!!.customView!!).single())
        // The note saved second is listed first.
        assertEquals(listOf("孰低计量", "会计主体"), notesShown(notes))
        // the 重要 tab
        notes.viewBinding.myNotesTablayout.getTabAt(1)!!.select()
        AppDriver.settle()
        // The 重要 tab keeps only type 1, so the type-3 note drops out.
        assertEquals(listOf("会计主体"), notesShown(notes))
        // the type filter (NotesTypeDlg): 考点笔记, on every tab
        notes.viewBinding.llFilter.performClick()
        AppDriver.settle()
        tap(notes.window.decorView, "考点笔记")
        assertEquals("考点", notes.viewBinding.tvNoteType.text.toString())
        // Worked case: on the 重要 tab the 考点 filter leaves nothing, because the only tag-1 note has
        // type 3.
        assertEquals(listOf("暂无笔记"), texts(page(notes, notes.viewBinding.vpNotes)))
        notes.viewBinding.myNotesTablayout.getTabAt(0)!!.select()
        AppDriver.settle()
        // Back on 全部 the filter still holds, so only the tag-1 note shows.
        assertEquals(listOf("孰低计量"), notesShown(notes))
    }

    @Test
    fun noteDetailShowsTheQuestionTheNoteAndItsPictures() {
        login("13800000103")
        val id = note(400001, 1, 2, "会计主体")
        // Attaches one image record to the new note, giving the detail page a picture to show.
        AppDriver.post("system/note/img/saveData", """{"noteId":$id,"imgUrl":"http://img.quiz-app.example/2024/01/02/1.png"}""", token)
        val notes = openMyNotes()
        // Opens the first row of the first RecyclerView on the current notes page.
        all(page(notes, notes.viewBinding.vpNotes)).filterIsInstance<RecyclerView>().first().row(0).performClick()
        val detail = AppDriver.next(notes) as NoteDetailActivity
        val shown = texts(detail)
        // The first three texts are the title, question type and stem; the last two are the note
        // heading and its content.
        assertEquals(listOf("笔记详情", "单选题", "下列各项中，界定了会计核算和会计信息空间范围的基本假设是（ ）。"), shown.take(3))
        assertEquals(listOf("我的笔记", "会计主体"), shown.takeLast(2))
        assertEquals(1, detail.noteDetailView.imageLayout.childCount)
        // tap the note: the editor opens with it; a changed note is saved and shown
        detail.noteDetailView.note.performClick()
        AppDriver.settle()
        // On the detail screen the note editor is the object held in imageAdapter; back closes it
        // and saves.
        assertEquals("会计主体", detail.imageAdapter.getContentView().input.text.toString())
        detail.imageAdapter.getContentView().input.setText("会计主体：空间范围")
        detail.imageAdapter.onBackPressed()
        AppDriver.settle()
        assertEquals("会计主体：空间范围", detail.noteDetailView.note.text.toString())
        // The edit shows on screen and on the server, and it is still a single note, not a new
        // one.
        assertEquals("会计主体：空间范围", myNotes().single().asJsonObject.get("content").asString)
    }

    @Test
    fun answerRecords() {
        login("13800000104")
        // Posts one answer card for subject 1014, with total equal to the number of answers given.
        fun card(chapterId: Int, tag: Int, vararg a: AnswerBean) = AppDriver.post(
            "app/answer/save", Gson().toJson(SaveRequestBody(chapterId = chapterId, tag = tag, subjectId = 1014, total = a.size, list = a.toMutableList())), token
        )
        card(10101, 2, AnswerBean("A", 1, 400001, 1001), AnswerBean("AB", 2, 400002, 1002))
        card(10202, 1, AnswerBean("C", 1, 400009, 1001))
        card(30101, 3, AnswerBean("A", 1, 400101, 1001))
        // Started directly with modelType 1014, the subject the cards were saved under.
        val records = AppDriver.start(TakeQuestionRecordActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TakeQuestionRecordActivity::class.java).putExtra("modelType", 1014))
        // newest first; the accuracy is over the objective questions of the card's chapter or paper (three in each chapter, five in the paper)
        fun shown() = texts(page(records, records.viewBinding.vpTakeNotes)).filter { !it.startsWith("提交时间") }
        val paper = listOf("历年：2023年注册会计师《会计》真题", "答对数量：1/1 题", "正确率：20%", "答题时长：00:00")
        // Worked: one right answer over the chapter's 3 objective questions gives 33%, and over
        // the paper's 5 gives 20%. The 10101 card, one right of two, also shows 33%.
        assertEquals(paper + listOf("考点：第二节 存货的期末计量", "答对数量：1/1 题", "正确率：33%", "答题时长：00:00"), shown())
        records.viewBinding.takeNotesTablayout.getTabAt(2)!!.select()   // 章节
        AppDriver.settle()
        assertEquals(listOf("章节：第一节 会计基本假设", "答对数量：1/2 题", "正确率：33%", "答题时长：00:00"), shown())
        records.viewBinding.takeNotesTablayout.getTabAt(3)!!.select()   // 试卷 (tag "0": the paper tags)
        AppDriver.settle()
        assertEquals(paper, shown())
    }

    @Test
    fun collectUncollectThenPractiseMyCollections() {
        login("13800000105")
        val q = openQuestion()
        // Reads the resource id the collect icon was last created from; it flips between the
        // selected and plain mipmaps.
        val icon = { shadowOf(q.questionView.collection.drawable).createdFromResId }
        q.questionView.collection.performClick()
        AppDriver.settle()
        assertEquals("收藏成功", AppDriver.toast())
        assertEquals(R.mipmap.icon_practise_collect_selected, icon())
        q.questionView.collection.performClick()
        AppDriver.settle()
        assertEquals(R.mipmap.icon_practise_collect, icon())
        // Uncollecting reached the server: the tag-2 collection list is empty again.
        assertEquals(0, get("system/myCollect?subjectId=1014&tag=2").getAsJsonArray("data").size())
        // collect the first two questions of 第一章, and one of the 2023 paper
        q.questionView.collection.performClick()
        AppDriver.settle()
        // Moving the pager to the second question makes the collect button act on that question.
        q.questionView.viewPager.currentItem = 1
        AppDriver.settle()
        q.questionView.collection.performClick()
        AppDriver.settle()
        // The paper question is collected through the API with tag 3, giving the 试卷 tab its one
        // entry.
        AppDriver.post("app/question/collect", """{"tag":3,"questionId":"400101"}""", token)
        // my collections (started by its intent: nothing in the app opens it)
        val mine = AppDriver.start(MyCollectionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity::class.java).putExtra("modelType", 1014))
        val pager = mine.findViewById<ViewPager2>(R.id.vpColletion)
        assertEquals(listOf("我的收藏", "考点", "章节", "试卷", "先行班"), texts(mine).take(5))
        tap(mine.window.decorView, "试卷")
        // Each tab page lists groups with their counts: here one paper holding 1 question.
        assertEquals(listOf("2023年注册会计师《会计》真题", "1 题"), texts(page(mine, pager)))
        tap(mine.window.decorView, "章节")
        assertEquals(listOf("第一章 总论", "2 题"), texts(page(mine, pager)))
        // The chapter's row opens the list of questions collected in that chapter.
        tap(page(mine, pager), "第一章 总论")
        val info = AppDriver.next(mine) as MyCollectionInfoActivity
        assertEquals(listOf("第一章 总论", "共计收藏 2 道题", "单选题  下列各项中，界定了会计核算和会计信息空间范围的基本假设是（  ）。",
            "多选题  下列各项中，属于会计基本假设的有（  ）。", "开始练习"), texts(info))
        info.findViewById<View>(R.id.tvStartDoit).performClick()
        val practice = AppDriver.next(info) as QuestionActivity
        // Practice from collections starts with wrongFlag 2, and its list holds just the two
        // collected questions, in pager order.
        assertEquals(2, practice.intent.getIntExtra("wrongFlag", 0))
        assertEquals(listOf(400001, 400002), practice.viewModel.questionList.value!!.map { it.questionId })
    }
}
