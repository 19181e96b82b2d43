/*
 * Keeps page counters keyed by Int and one notes LiveData created on first access.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import java.util.HashMap

class MyNotesViewModel : BaseViewModel() {
    val pageCounts = HashMap<Int, Int>()
    val notesLiveData by lazy { MutableLiveData<Any>() }
}
