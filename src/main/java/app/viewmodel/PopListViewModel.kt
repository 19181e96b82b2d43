/*
 * Holds pop-up list options and the selected subset as LiveData. Each getter launches a request
 * and publishes its result into the matching field.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.PopListBean
import app.viewmodel.getPopList as popListCoroutine

class PopListViewModel : BaseViewModel() {

    val popListLiveData = MutableLiveData<List<PopListBean>>()//所有选项
    val selectedPopList = MutableLiveData<List<PopListBean>>()//选中的选项
    var searchText = ""
    val tipLiveData by lazy { MutableLiveData<Any>() }
    val messageLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()

    fun getPopList() = launch({ popListCoroutine() }, popListLiveData, false)

    fun popList(isShow: Boolean) = launch({ getPopListTk() }, selectedPopList, isShow)

}
