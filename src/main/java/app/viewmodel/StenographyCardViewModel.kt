/*
 * Backs the stenography card screens: two Paging 3 flows, built from the constructor's
 * categoryType, are cached in viewModelScope, while like and save requests report through a small
 * callback adapter. Card details read from likeLiveData are exposed, cast, as carInfo.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.CollectionPagingSource
import app.data.MyPagingSource
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.req.PaceSaveReq
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zaldaren.cpa.network.resp.GetInfoByCarIdResp

/**
 * 速录卡片 ViewModel
 */
class StenographyCardViewModel(categoryType: String = "") : BaseViewModel() {
    val lazyLiveData by lazy {
        MutableLiveData<Any>()
    }
    var cardId = ""

    val categoryFlow = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { MyPagingSource(this@StenographyCardViewModel, categoryType) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Any non-200 code yields an empty list, so a failed page looks like an empty one; on 200 the
     * data is copied into a new ArrayList<Any>.
     */
    suspend fun getCollection(pageNumber: Int, keyword: String?): ArrayList<Any> {
        val result = mService.getCollection(keyword, pageNumber)
        return if (result.code != 200) {
            ArrayList()
        } else {
            ArrayList<Any>(result.data)
        }
    }

    val likeLiveData by lazy { MutableLiveData<Any>() }

    /**
     * The card info that CardInfoFetcher posts to likeLiveData.
     */
    val carInfo: LiveData<GetInfoByCarIdResp> by lazy {
        // The cast throws ClassCastException if likeLiveData ever holds another type.
        Transformations.map(likeLiveData) { it as GetInfoByCarIdResp }
    }

    fun like(shorthandCardId: String, pace: Int, back: MyHttpCallBack<Any>) {
        launchByCallBack({
            mService.like(PaceSaveReq(shorthandCardId, pace))
        }, false, back)
    }

    /**
     * Wraps a plain lambda in SuccessCallBack, so failures are ignored.
     */
    fun like(shorthandCardId: String, pace: Int, success: () -> Unit) =
        like(shorthandCardId, pace, SuccessCallBack(success))

    /**
     * Saves the pace with the answered count; success runs only on code 200.
     */
    fun save(shorthandCardId: String, type: Int, answeredCount: Int, success: () -> Unit) {
        launchByCallBack({ paceSave(shorthandCardId, type, answeredCount) }, false, SuccessCallBack(success))
    }

    /**
     * onSuccess ignores both data and message; onFail does nothing.
     */
    private class SuccessCallBack(private val success: () -> Unit) : MyHttpCallBack<Any> {
        override fun onSuccess(data: Any, msg: String) = success()

        override fun onFail(msg: String) {
        }
    }

    /**
     * Follows the same empty-on-failure rule as getCollection, but keyword cannot be null here.
     */
    suspend fun getShorthandCardList(pageNumber: Int, keyword: String): ArrayList<Any> {
        val result = mService.shorthandCardList(keyword, pageNumber)
        return if (result.code != 200) {
            ArrayList()
        } else {
            ArrayList<Any>(result.data)
        }
    }

    /**
     * A separate pager whose cached stream is shared by every collector.
     */
    val cardFlow = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { CollectionPagingSource(this@StenographyCardViewModel, categoryType) }
    ).flow.cachedIn(viewModelScope)
}
