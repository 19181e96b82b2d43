/*
 * Handles clicks on items by position, with type picking the action. Type 0 selects an analysis
 * item and shows its note, or an empty string, through the adapter's ItemIds helper. Type 1 checks
 * rows in a RegisterQuestionAdapter, either as toggles or as a single choice. Any other type
 * starts a collect request for QuestionActivity's current question in the view model's scope.
 */
package analysis.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import app.ui.handlers.ItemIds;
import app.viewmodel.QuestionCollectCoroutine;
import app.viewmodel.QuestionViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.zaldaren.cpa.bean.AnalysisBean;
import com.zaldaren.cpa.network.req.CollectBean;
import com.zaldaren.cpa.ui.adpater.RegisterQuestionAdapter;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.CollectSuccessToast;

import java.util.ArrayList;
import java.util.Iterator;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    /**
     * The second argument is position and the third is type.
     */
    public SwitchClickListener(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.position;
        switch (this.type) {
            case 0:
                AnalysisAdapter adapter = (AnalysisAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The selection is stored before the note is shown, so the adapter already knows
                // the chosen row.
                adapter.setSelectedPosition(i3);
                ArrayList<AnalysisBean> arrayList = adapter.getItems();
                String note = arrayList.get(i3).getNote();
                ItemIds videoHelper = adapter.getVideoHelper();
                // Both paths call showWithColor with 1, passing the note text when it is present
                // and "" otherwise; the inner check and fallback re-read the same entry.
                if (note != null) {
                    if (arrayList.get(i3).getNote() != null) {
                        ItemIds value = videoHelper;
                        String note2 = arrayList.get(i3).getNote();
                        value.showWithColor(1, note2 != null ? note2 : "");
                    }
                } else {
                    videoHelper.showWithColor(1, "");
                }
                break;
            case 1:
                RegisterQuestionAdapter registerAdapter = (RegisterQuestionAdapter) this.target;
                Intrinsics.checkNotNullParameter(registerAdapter, "this$0");
                boolean z = registerAdapter.getCheckedAll();
                ArrayList<RegisterQuestionAdapter.QuestionBean2> arrayList2 = registerAdapter.getItems();
                // When getCheckedAll is true, a tap toggles just that row and redraws it.
                // Otherwise every row is cleared and only the tapped one is checked: for rows 0–3
                // with row 1 checked, tapping row 3 leaves only row 3 checked and redraws the
                // whole list.
                if (z) {
                    arrayList2.get(i3).setChecked(!arrayList2.get(i3).getChecked());
                    registerAdapter.notifyItemChanged(i3);
                } else {
                    Iterator<RegisterQuestionAdapter.QuestionBean2> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        it.next().setChecked(false);
                    }
                    arrayList2.get(i3).setChecked(true);
                    registerAdapter.notifyDataSetChanged();
                }
                break;
            default:
                QuestionActivity activity = (QuestionActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The id comes from the page currently shown, while position goes into CollectBean
                // as its first value.
                int questionId = activity.getAdapter().getQuestionList().get(activity.getQuestionView().getViewPager().getCurrentItem()).getQuestionId();
                QuestionViewModel viewModel = activity.getViewModel();
                CollectBean param = new CollectBean(i3, String.valueOf(questionId));
                // getClass() throws NullPointerException for a null view model before the launch.
                viewModel.getClass();
                CollectSuccessToast method = CollectSuccessToast.INSTANCE;
                Intrinsics.checkNotNullParameter(method, "method");
                // CollectSuccessToast is handed to the coroutine as its action, and the launch
                // ends with the view model scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuestionCollectCoroutine(viewModel, param, method, null));
                break;
        }
    }
}
