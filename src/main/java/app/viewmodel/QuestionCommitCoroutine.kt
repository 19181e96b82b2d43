/*
 * Saves an answer inside viewModelScope. Only when the response code is 200 is its data read as an
 * Int and passed to deal; other codes are ignored.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaldaren.cpa.bean.SaveRequestBody
import kotlinx.coroutines.launch

fun QuestionViewModel.questionCommitCoroutine(
    saveAnswer: SaveRequestBody,
    deal: (Int) -> Unit
) {
    viewModelScope.launch {
        val suspendCoroutine = mService.saveAnswer(
            saveAnswer
        )
        if (suspendCoroutine.code == 200) {
            val dataBean = suspendCoroutine.data as Int
            deal(dataBean)
        }
    }
}
