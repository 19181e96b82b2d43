package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel

class CourseCenterViewModel : BaseViewModel(){

    init {
        lazy { MutableLiveData<Any>() }
    }

    /**
     * Each LiveData below is created on first access, not when the view model is built.
     */
    val firstLiveData by lazy { MutableLiveData<Any>() }

    init {
        lazy { MutableLiveData<Any>() }
        lazy { MutableLiveData<Any>() }
    }

    val secondLiveData by lazy { MutableLiveData<Any>() }

    val thirdLiveData by lazy { MutableLiveData<Any>() }

    val fourthLiveData by lazy { MutableLiveData<Any>() }
}
