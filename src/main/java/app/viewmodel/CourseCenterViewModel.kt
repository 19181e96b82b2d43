/*
 * Holds lazily created LiveData holders for course lists and starts requests through the base
 * class's launch helper, pairing each request with the holder of matching element type: curated
 * courses with secondLiveData, free courses with thirdLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean

class CourseCenterViewModel : BaseViewModel(){

    init {
        lazy { MutableLiveData<Any>() }
    }

    val firstLiveData by lazy { MutableLiveData<ArrayList<CurriculumClassBean>>() }

    init {
        lazy { MutableLiveData<Any>() }
        lazy { MutableLiveData<Any>() }
    }

    val secondLiveData by lazy { MutableLiveData<ArrayList<CurriculumClassBean>>() }

    val thirdLiveData by lazy { MutableLiveData<ArrayList<FreeClassBean>>() }

    val fourthLiveData by lazy { MutableLiveData<Any>() }

    fun fetchSelectedGoodCourses(courseType: Int) =
        launch({ selectedGoodCourses(courseType) }, secondLiveData, false)

    /**
     * A new FreeCoursesFetcher is built on each call from this view model and the course type.
     */
    fun fetchFreeCourses(courseType: Int) =
        launch({ FreeCoursesFetcher(this@CourseCenterViewModel, courseType).fetch() }, thirdLiveData, false)
}
