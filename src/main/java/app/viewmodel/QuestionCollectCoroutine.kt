package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaldaren.cpa.network.req.CollectBean
import kotlinx.coroutines.launch

fun QuestionViewModel.questionCollectCoroutine(
    collectBean: CollectBean,
    success: () -> Unit
) {
    viewModelScope.launch {
        val suspendCoroutine = mService.collect(collectBean)
        // If the code is not 200, there is no callback and saveResult keeps its previous value.
        if (suspendCoroutine.code == 200) {
            val b = suspendCoroutine.data as Boolean
            // success runs before saveResult changes. A false result only updates saveResult.
            if (b) {
                success()
            }
            saveResult.value = b
        }

    }
}
