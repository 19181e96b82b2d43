package app.viewmodel

import androidx.lifecycle.r_2
import com.zaldaren.cpa.base.BaseViewModel

/*
* 考点分布
* */
class TestPointDistributionViewModel : BaseViewModel() {
    /**
     * Each holder is created on first access and lives as long as the view model.
     */
    val dataLiveData by lazy { r_2<Any>() }

    val statusLiveData by lazy { r_2<Int>() }

}
