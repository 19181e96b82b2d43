package app.viewmodel

import androidx.lifecycle.r_2
import app.data.AppConstants
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.network.resp.DownLoadResp

import java.util.ArrayList

class QuestionBankPracticeViewModel : BaseViewModel() {

    /** 章节数据 */
    val chapterListLiveData = r_2<ArrayList<ChapterBean>>()


    val practiceLiveData by lazy { r_2<Any>() }

    val downloadLiveData = r_2<DownLoadResp>()


    fun loadChapters(subjectId:Int,chapterId:Int){
        // Ids found among chapterIdMap values use the list fetch; any other id uses the paged
        // fetch with the subject id.
        val lv = if(AppConstants.chapterIdMap.values.contains(chapterId)) PractiseChapterListFetch(this,chapterId,0) else PractiseChapterPageFetch(this,subjectId,chapterId,0)
        launch(lv,chapterListLiveData,false)
    }

    val popListLiveData = r_2<List<PopListBean>>()


}
