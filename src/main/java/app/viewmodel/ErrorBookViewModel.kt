/*
 * Backs the error-book and favourites screens. Each public method starts a request through the
 * base class's launch helpers. The response is published into one of the LiveData fields, except
 * in downloadBookWithCallback, which passes it to a caller-supplied callback instead.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.util.toJsonRequestBody
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.DownLoadResp
import com.zaldaren.cpa.bean.WrongNumBean

class ErrorBookViewModel : BaseViewModel() {


    val statusLiveData by lazy { MutableLiveData<Any>() }
    val wrongListLiveData by lazy { MutableLiveData<ArrayList<ExamErrorBookBean>>() }
    val downloadLiveData = MutableLiveData<DownLoadResp>()
    val wrongNumListLiveData by lazy { MutableLiveData<ArrayList<WrongNumBean>>() }

    fun wrongNumList(subjectId: Int) = launch({ mService.wrongNum(subjectId) }, wrongNumListLiveData)


    /**
     * This writes to the same LiveData as loadMyCollect, so an observer sees whichever response
     * arrived last. A null chapterId is passed to the service unchanged.
     */
    fun loadWrongList(tag: Int, type: Int, chapterId: String?) {
        launch({mService.wrongList(tag, type, chapterId)}, wrongListLiveData)

    }

    fun loadMyCollect(tag: Int, type: Int) {
        launch({mService.myCollect(tag, type)}, wrongListLiveData)
    }


    fun downloadBook(
        subjectId: Int, flag: Int, tag: String, chapterId: String
    ) {
        // The keys match those in downloadBookWithCallback. Values keep their own types, so
        // subjectId and flag stay numbers while tag and chapterId stay strings.
        val map = HashMap<String, Any>()
        map["tag"] =tag
        map["chapterId"] =chapterId
        map["subjectId"] =subjectId
        map["flag"] =flag
        launch({ download(map) }, downloadLiveData, false)
    }

    fun downloadBookWithCallback(
        tag: String, chapterId: String, subjectId: Int, flag: Int,callback:MyHttpCallBack<DownLoadResp>
    ){
        val map = HashMap<String, Any>()
        map["tag"] =tag
        map["chapterId"] =chapterId
        map["subjectId"] =subjectId
        map["flag"] =flag

        // Unlike downloadBook, this encodes the map into a JSON body here and sends the result to
        // the callback rather than to downloadLiveData.
        launchByCallBack({
            mService.download(map.toJsonRequestBody())

        }, false, back = callback)
    }
}
