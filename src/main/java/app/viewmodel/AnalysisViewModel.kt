/*
 * Exposes analysis and summary results as live data; upDataFenXiData passes a FenXiLoadDataBlock
 * and fenXiResult, as the target, to the base launch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldaren.cpa.base.BaseViewModel
import com.zaldaren.cpa.network.resp.FenXiResp
import com.zaldaren.cpa.network.resp.SummarizeNewResp

/**
 * ViewModel holding analysis and summary results.
 */
class AnalysisViewModel : BaseViewModel() {

    val fenXiResult = MutableLiveData<FenXiResp>()

    val summarizeResult = MutableLiveData<SummarizeNewResp>()

    fun upDataFenXiData() = launch({ FenXiLoadDataBlock(this@AnalysisViewModel) }, fenXiResult)
}
