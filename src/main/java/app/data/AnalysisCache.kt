package app.data

import com.zaldaren.cpa.network.resp.AnalysisResponseBean

/**
 * Hands objects that are too big for an Intent from one screen to the next, e.g. the answer-card
 * body under "answer" and the analysis under "mAnalysisResponseBean".
 */
class AnalysisCache private constructor() {

    /**
     * This class never removes an entry, so a stored object stays reachable as long as the process
     * lives.
     */
    val dataMap = HashMap<String, Any?>()

    val data: HashMap<String, Any?>
        get() = dataMap

    var mAnalysisResponseBean: AnalysisResponseBean?
        get() = dataMap["mAnalysisResponseBean"] as AnalysisResponseBean?
        set(value) {
            dataMap["mAnalysisResponseBean"] = value
        }

    companion object {
        @JvmField
        val instance = AnalysisCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
