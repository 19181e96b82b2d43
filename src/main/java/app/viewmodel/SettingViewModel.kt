/*
 * Each public function hands BaseViewModel.launch a suspend block and the LiveData paired with
 * that request. All four LiveData fields are created with the view model, so observers can attach
 * before any request starts.
 */
package app.viewmodel

import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.VersionBean
import com.zaldaren.cpa.network.resp.PracticeBean

class SettingViewModel : BaseViewModel() {

    val unitLiveData = androidx.lifecycle.MutableLiveData<Any>()

    val anyLiveData = androidx.lifecycle.MutableLiveData<Any>()

    val versionLiveData = androidx.lifecycle.MutableLiveData<VersionBean>()

    val practiceLiveData = androidx.lifecycle.MutableLiveData<PracticeBean>()

    fun getVersion() = launch({ settingVersionCoroutine() }, versionLiveData)

    fun getPractice(subjectId: Int) = launch({ settingPracticeCoroutine(subjectId) }, practiceLiveData)

    fun logout() = launch({ settingLogOutCoroutine() }, anyLiveData)

    fun signOut() = launch({ settingSignOutCoroutine() }, unitLiveData)


}
