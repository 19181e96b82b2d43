/*
 * Handles clicks for question paging and question requests, with type choosing the action and
 * position being the index or value passed along. Type 0 moves a QuestionAdapter's ViewPager one
 * page on, staying on the last page, and marks the question at position as selected. Type 1 starts
 * a collect request for BeiTiActivity's current question. Any other type fetches the note for
 * QuestionActivity's current question, using the current subjective sub-question when the page has
 * view type 2. Both requests run as coroutines in the view model's scope, which is cancelled when
 * the view model is cleared.
 */
package analysis.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.viewmodel.NoteFetcher;
import app.viewmodel.QuestionCollectCoroutine;
import app.viewmodel.QuestionViewModel;

import com.zaldaren.cpa.bean.SubjectiveQuestion;
import com.zaldaren.cpa.network.req.CollectBean;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.BeiTiActivity.CollectSuccessAction;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.NoteInputHandler;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MultipleNextListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    /**
     * The second argument is position and the third is type.
     */
    public MultipleNextListener(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        switch (this.type) {
            case 0: {
                QuestionAdapter adapter = (QuestionAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Clamps at the last page: with 5 items, position 2 goes to page 3 but position 4
                // stays on page 4.
                int next = position == adapter.getItemCount() - 1 ? position : position + 1;
                adapter.getViewPager().setCurrentItem(next);
                // Marks the question at position, not the page just moved to.
                adapter.getQuestionList().get(position).setSelect(true);
                break;
            }
            case 1: {
                BeiTiActivity activity = (BeiTiActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The id comes from the page currently shown, while position goes into CollectBean
                // as its first value.
                int questionId = activity.getAdapter().getQuestionList().get(activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                QuestionViewModel viewModel = activity.getViewModel();
                CollectBean param = new CollectBean(position, String.valueOf(questionId));
                // getClass() throws NullPointerException for a null view model before any
                // coroutine is built.
                viewModel.getClass();
                CollectSuccessAction method = CollectSuccessAction.INSTANCE;
                Intrinsics.checkNotNullParameter(method, "method");
                // Starts at once with no extra context; CollectSuccessAction is handed to the
                // coroutine as its action.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuestionCollectCoroutine(viewModel, param, method, null));
                break;
            }
            default: {
                QuestionActivity activity = (QuestionActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Integer questionId;
                // View type 2 pages hold a list of subjective questions, and the id is taken from
                // the entry at the adapter's current index; it stays null when the list or that
                // entry is null.
                if (activity.getAdapter().getItemViewType(activity.getQuestionView().getViewPager().getCurrentItem()) == 2) {
                    ArrayList<SubjectiveQuestion> subjectiveQuestionList = activity.getAdapter().getQuestion2(activity.getQuestionView().getViewPager().getCurrentItem()).getSubjectiveQuestionList();
                    if (subjectiveQuestionList != null) {
                        SubjectiveQuestion question = subjectiveQuestionList.get(activity.getAdapter().getCurrentIndex());
                        if (question != null) {
                            questionId = question.getQuestionId();
                        } else {
                            questionId = null;
                        }
                    } else {
                        questionId = null;
                    }
                } else {
                    questionId = activity.getAdapter().getQuestionList().get(activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                }
                activity.getAdapter().getQuestionList().get(activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                QuestionViewModel viewModel = activity.getViewModel();
                // String.valueOf turns a null id into the text "null", so the fetch still launches
                // with that value.
                String paperId = String.valueOf(questionId);
                NoteInputHandler noteInputHandler = new NoteInputHandler(activity);
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoteFetcher(viewModel, position, paperId, noteInputHandler, null));
                break;
            }
        }
    }
}
