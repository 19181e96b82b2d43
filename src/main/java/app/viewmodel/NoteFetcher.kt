package app.viewmodel

import com.zaldaren.cpa.bean.MyNoteBean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 笔记请求类
 */
class NoteFetcher(
    private val viewModel: QuestionViewModel,
    private val type: Int,
    private val keyword: String,
    private val onResult: (String, Int, Int) -> Unit,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    suspend fun fetch() {
        // the first two parameters keep their defaults
        val result = viewModel.mService.myNotes(subjectId = type, questionId = keyword)
        // With a non-200 code, onResult is never called.
        if (result.code == 200) {
            val data = result.data as ArrayList<MyNoteBean>
            // Only the first note is reported. An empty list reports content "", type 1 and id 0.
            if (data.size > 0) {
                val bean = data[0]
                onResult(bean.content, bean.type, bean.id)
            } else {
                onResult("", 1, 0)
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) { fetch() }
}
