/*
 * Handles activity results, tab labels and error dispatch through one class, with target holding
 * the activity or exception used. For activity results, kind 1 moves an analysis pager to a
 * returned position and any other kind starts a square crop of a picked image. onConfigureTab and
 * invoke ignore kind, labelling tabs from MyAskQuestionActivity and passing target to
 * ErrorCallback.onError.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zaldaren.cpa.ui.page.AnalysisActivity;
import com.zaldaren.cpa.ui.page.MyAskQuestionActivity;
import com.zaldaren.cpa.ui.page.PersonalEditorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.ListenerSet;

/** Shared callback; {@code kind} selects which behaviour runs. */
public final class ResultHandler implements ListenerSet.Event, ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public ResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.kind) {
            case 1:
                AnalysisActivity analysisActivity = (AnalysisActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(analysisActivity, "this$0");
                // -1 is Activity.RESULT_OK; cancelled or failed results do nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // A successful result must carry an Intent, otherwise this throws.
                    Intrinsics.checkNotNull(intent);
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        // The position extra is one-based: a value of 3 selects page index 2,
                        // jumping there without smooth scrolling.
                        analysisActivity.getActivityView().getViewPager().setCurrentItem(extras.getInt("position") - 1, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                PersonalEditorActivity editorActivity = (PersonalEditorActivity) this.target;
                ActivityResult cropResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                if (cropResult.getResultCode() == -1) {
                    Intent cropIntent = cropResult.getData();
                    Uri data = cropIntent != null ? cropIntent.getData() : null;
                    // Throws if the OK result has no data Uri.
                    Intrinsics.checkNotNull(data);
                    // Crops to a 1:1 ratio no larger than 512 by 512 pixels, written under a fixed
                    // file name in the app cache directory, and starts the crop screen from
                    // editorActivity so the result returns there.
                    UCrop.of(data, Uri.fromFile(new File(editorActivity.getCacheDir(), "SampleCropImage"))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(512, 512).start(editorActivity);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Tab i takes the activity's title at index i.
        MyAskQuestionActivity activity = (MyAskQuestionActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        tab.setText(activity.getTabTitles().get(i));
    }

    @Override
    public final void invoke(Object obj) {
        ((ErrorCallback) obj).onError((Exception) this.target);
    }
}
