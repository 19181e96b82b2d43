/*
 * Fetches notes for a FindNotesReq through the inherited launch helper, passing notesLiveData,
 * which the factory object creates on first access.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.network.req.FindNotesReq

class TakeQuestionViewModel : BaseViewModel() {

    val notesLiveData by lazy(NotesLiveDataFactory)
    // 在需要的时候初始化
    // 只有在需要使用 notesLiveData 的时候才会去初始化它
    private object NotesLiveDataFactory : () -> MutableLiveData<Any> {
        override fun invoke(): MutableLiveData<Any> = MutableLiveData<Any>()
    }

    fun findNotes(req: FindNotesReq?) {
        launch({
            mService.findNotes(req)
        }, notesLiveData)
    }

}
