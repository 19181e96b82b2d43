/*
 * Holds question-bank practice state; loadChapters picks one of two chapter fetchers by whether
 * the chapter id is a known chapterIdMap value, with chapterListLiveData as the launch target.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.AppConstants
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.network.resp.DownLoadResp

import java.util.ArrayList

class QuestionBankPracticeViewModel : BaseViewModel() {

    /** 章节数据 */
    val chapterListLiveData = MutableLiveData<ArrayList<ChapterBean>>()


    val practiceLiveData by lazy { MutableLiveData<Any>() }

    val downloadLiveData = MutableLiveData<DownLoadResp>()


    fun loadChapters(subjectId:Int,chapterId:Int){
        launch({
            // Ids among chapterIdMap's values take the list fetch without subjectId; any other id
            // takes the page fetch, which also needs subjectId.
            if(AppConstants.chapterIdMap.values.contains(chapterId)) PractiseChapterListFetch(this@QuestionBankPracticeViewModel,chapterId,0)
            else PractiseChapterPageFetch(this@QuestionBankPracticeViewModel,subjectId,chapterId,0)
        },chapterListLiveData,false)
    }

    val popListLiveData = MutableLiveData<List<PopListBean>>()


}
