/*
 * Exposes a list of study data: getDataList hands a StudyDataListFetch block and dataListLiveData
 * together to the base launch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.network.resp.DesignDataDOBean

/**
 * Both LiveData holders are created only when first accessed.
 */
class AllStudyDataViewModel : BaseViewModel() {
    val dataListLiveData by lazy { MutableLiveData<ArrayList<DesignDataDOBean>>() }
    val saveNumLiveData by lazy { MutableLiveData<Any>() }

    /**
     * The type, null included, reaches dataList unchanged.
     */
    fun getDataList(type: String?) = launch({ StudyDataListFetch(this@AllStudyDataViewModel, type) }, dataListLiveData)
}
