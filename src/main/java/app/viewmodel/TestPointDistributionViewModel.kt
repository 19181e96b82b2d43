/*
 * View model with three lazily created LiveData. Each fetch hands a coroutine block and its target
 * LiveData to the base launch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.TestPointDistributBean
import com.zaldaren.cpa.bean.ZhiNanBean

/*
* 考点分布
* */
class TestPointDistributionViewModel : BaseViewModel() {
    val dataLiveData by lazy { MutableLiveData<Any>() }

    val statusLiveData by lazy { MutableLiveData<ArrayList<ZhiNanBean>>() }

    val pointListLiveData by lazy { MutableLiveData<ArrayList<TestPointDistributBean>>() }

    /**
     * Pairs the GuideCoroutine block with statusLiveData.
     */
    fun getZhinan() = launch({ GuideCoroutine(this@TestPointDistributionViewModel)() }, statusLiveData)

    /**
     * The block captures chapterId; its target is pointListLiveData.
     */
    fun findByChapterId(chapterId: Int) =
        launch({ FindByChapterIdCoroutine(this@TestPointDistributionViewModel, chapterId)() }, pointListLiveData)

}
