package com.zaldaren.cpa.ui.page

import android.view.View
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.bean.SupportingExercisesBean
import com.zaldaren.cpa.network.MyHttpCallBack
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.tencent.mmkv.MMKV

/**
 * Click handler shared by three screens; kind selects the branch and the casts of first and second:
 * 3 clears the cache from the Me tab's dialog (dialog, MineFragment), 4 submits the answer card
 * (SaveRequestBody, AnswerCardActivity), 5 expands or folds a supporting exercise
 * (SupportingExercisesBean, SupportingExerciseAdapter).
 */
class CommitClickListener(private val first: Any, private val kind: Int, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A kind that does not match the types of first and second fails with a ClassCastException
        // on the casts below.
        when (kind) {
            3 -> {
                val fragment = second as MineFragment
                (first as BaseDialog).dismiss()
                // The same deletion the settings dialog does. The external cache is skipped when
                // it is null.
                fragment.requireContext().cacheDir.deleteRecursively()
                fragment.requireContext().externalCacheDir?.deleteRecursively()
            }
            4 -> {
                val body = first as SaveRequestBody
                val activity = second as AnswerCardActivity
                val viewModel = activity.viewModel
                // Wrong-book and collection practice (1, 2) only fetch the analysis of the answered
                // questions; the AI paper (3) and every other practice save a report card.
                when (activity.intent.getIntExtra("wrongFlag", 0)) {
                    // findWrongAnalyse only fetches the analysis, so no card id comes back and no
                    // record is saved.
                    1, 2 -> viewModel.launchByCallBack({ viewModel.mService.findWrongAnalyse(body) }, true, AnswerCardSubmitCallback(activity))
                    3 -> viewModel.launchByCallBack({ viewModel.mService.saveAnswer(body) }, true, CardIdCallback(AnswerCardRecordHandler(activity, body)))
                    else -> viewModel.launchByCallBack({ viewModel.mService.saveAnswer(body) }, true, CardIdCallback(AnswerCardSaveAndAnalysisHandler(activity, false, body)))
                }
            }
            else -> {
                val item = first as SupportingExercisesBean
                // The state is kept per exercise name, where StenographyCardInfoActivity reads it.
                item.isExpanded = !item.isExpanded
                // Stored as the string "1" or "0" under the exercise's name, so two exercises with
                // the same name share one state.
                MMKV.mmkvWithID("base").encode(item.name, if (item.isExpanded) "1" else "0")
                (second as SupportingExerciseAdapter).notifyDataSetChanged()
            }
        }
    }

    /** Passes the id of the saved answer card on to the handler. */
    private class CardIdCallback(private val handler: (Int) -> Unit) : MyHttpCallBack<Int> {
        /**
         * data is the id of the saved card.
         */
        override fun onSuccess(data: Int, msg: String) = handler(data)

        /**
         * A failed save ends here: the handler is not called and nothing is shown.
         */
        override fun onFail(msg: String) {
        }
    }
}
