/*
 * Backs the home screen: each request goes through the base launch helpers, which are handed a
 * suspend block and the LiveData meant for its result, while the build methods assemble subject
 * module lists locally with no network call. Banner clicks and pop-up status share one request
 * path and report into clickLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.ModelBeanDto

import java.util.ArrayList
import app.data.AppConstants
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.bean.UserInfoBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.network.resp.HomeResp
import kotlin.jvm.internal.Ref
import util.ViewBindings

class HomeViewModel : BaseViewModel() {

    /**
     * Lazily created on first read; updatePopStatus results also land here because it reuses
     * sendClickBanner.
     */
    val clickLiveData by lazy { MutableLiveData<Any>() }

    private val refreshLiveData by lazy { MutableLiveData<Any>() }

    val batchLiveData by lazy { MutableLiveData<HomeResp>() }

    val courseTypeLiveData by lazy { MutableLiveData<ArrayList<CurriculumClassBean>>() }

    val popListLiveData by lazy { MutableLiveData<List<PopListBean>>() }

    fun sendClickBanner(bannerId:Int,bannerType:Int){
        launch({
            mService.clickBanner(bannerId,bannerType)
        },clickLiveData,false)
    }

    /**
     * A pop-up entry that has been opened is marked by sending its status as the banner click.
     */
    fun updatePopStatus(id: Int, status: Int) = sendClickBanner(id, status)

    /**
     * The type string goes unchanged to homeDataCoroutine inside the launched block, with
     * batchLiveData as the target.
     */
    fun getHomeData(type: String) = launch({ homeDataCoroutine(type) }, batchLiveData, false)

    fun getPopList() = launch({ mService.getPopList() }, popListLiveData, false)

    /**
     * Refreshes the stored user before success runs, so what it opens sees the current membership.
     */
    fun getUserInfo(success: () -> Unit) {
        // Failures are dropped: onFail is empty, so success never runs and the stored user stays
        // as it was.
        launchByCallBack({ mService.getUserInfo() }, false, object : MyHttpCallBack<UserInfoBean> {
            override fun onSuccess(data: UserInfoBean, msg: String) {
                ViewBindings.saveUserInfo(data)
                success()
            }

            override fun onFail(msg: String) {
            }
        })
    }

    /**
     * 构建中级首页模块列表
     */
    fun buildMiddleModels(): ArrayList<ModelBeanDto> {
        val list = ArrayList<ModelBeanDto>()
        // One collector, holding a shared IntRef counter and the output list, is called for every
        // entry of subjectIdMap, so what it adds follows the map's iteration order.
        AppConstants.subjectIdMap.forEach(ModelBeanCollector(Ref.IntRef(), list))
        return list
    }

    /**
     * 构建首页模块列表
     */
    fun buildHomeModels(): ArrayList<ModelBeanDto> {
        val list = ArrayList<ModelBeanDto>()
        // Six fixed entries, each a label, a numeric subject id and an icon resource, kept in
        // insertion order.
        list.add(
            ModelBeanDto(
                "会计",
                1014,
                R.mipmap.icon_home_accounting
            )
        )
        list.add(
            ModelBeanDto(
                "审计",
                1010,
                R.mipmap.icon_home_audit
            )
        )
        list.add(
            ModelBeanDto(
                "经济法",
                1012,
                R.mipmap.icon_home_economiclaw
            )
        )
        list.add(
            ModelBeanDto(
                "税法",
                1011,
                R.mipmap.icon_home_taxlaw
            )
        )
        list.add(
            ModelBeanDto(
                "财管",
                1013,
                R.mipmap.icon_home_management
            )
        )
        list.add(
            ModelBeanDto(
                "战略",
                1015,
                R.mipmap.icon_home_strategy
            )
        )

        return list
    }
}
