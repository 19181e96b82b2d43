package app.viewmodel

import androidx.lifecycle.r_2
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.ModelBeanDto

import java.util.ArrayList

class HomeViewModel : BaseViewModel() {

    val clickLiveData by lazy { r_2<Any>() }

    private val refreshLiveData by lazy { r_2<Any>() }

    val batchLiveData by lazy { r_2<Any>() }

    val courseTypeLiveData by lazy { r_2<Any>() }

    val popListLiveData by lazy { r_2<Any>() }

    /**
     * Result goes to clickLiveData; the false flag is passed through to launch unchanged.
     */
    fun sendClickBanner(bannerId:Int,bannerType:Int){
        launch({
            mService.clickBanner(bannerId,bannerType)
        },clickLiveData,false)
    }

    companion object {
        /**
         * 构建首页模块列表
         */
        fun buildHomeModels(): ArrayList<ModelBeanDto> {
            val list = ArrayList<ModelBeanDto>()
            list.add(
                ModelBeanDto(
                    "会计",
                    1014,
                    R.mipmap.icon_home_accounting
                )
            )
            // Every entry after the first reuses 1010, while the first uses 1014.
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
                    1010,
                    R.mipmap.icon_home_economiclaw
                )
            )
            list.add(
                ModelBeanDto(
                    "税法",
                    1010,
                    R.mipmap.icon_home_taxlaw
                )
            )
            list.add(
                ModelBeanDto(
                    "财管",
                    1010,
                    R.mipmap.icon_home_management
                )
            )
            list.add(
                ModelBeanDto(
                    "战略",
                    1010,
                    R.mipmap.icon_home_strategy
                )
            )

            return list
        }

    }
}
