/*
 * Bridges two callback interfaces to a few screens, with the int type picking the screen and the
 * Object target holding it. As an activity-result callback, it decodes a picked image's content
 * URI to a Bitmap and writes it as a JPEG into the app's external files directory. It then hands
 * the saved path and a Glide preview to the activity; type 1 serves MyHelpActivity and any other
 * type serves QuestionFeedbackActivity. As a tab strategy, type 0 labels tabs from a list of
 * strings and any other type uses TakeQuestionRecordActivity's tab titles. The target's runtime
 * class must match what its type implies for the interface in use, or the cast throws
 * ClassCastException.
 */
package analysis.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zaldaren.cpa.ui.page.MyHelpActivity;
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity;
import com.zaldaren.cpa.ui.page.TakeQuestionRecordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The same value means different things to the two interfaces: for results 1 is MyHelpActivity
     * and anything else is QuestionFeedbackActivity, while for tabs 0 is a title list and anything
     * else is TakeQuestionRecordActivity.
     */
    public final int type;
    /**
     * Held as Object and cast inside each branch, so nothing checks its type until a callback
     * arrives.
     */
    public final Object target;

    /**
     * The target comes first and the type second.
     */
    public ActivityResultHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Wraps the whole body so that checked exceptions escape through rethrow without a throws
        // clause, for example FileNotFoundException from openFileDescriptor for a URI that can't
        // be opened.
        try {
            // Stays empty unless the JPEG write below finishes, so setImagePath receives "" after
            // an IOException.
            String str = "";
            switch (this.type) {
                case 1: {
                    MyHelpActivity activity = (MyHelpActivity) this.target;
                    ActivityResult result = (ActivityResult) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // -1 is Activity.RESULT_OK; a cancelled pick, or a result without an Intent or
                    // URI, leaves the activity untouched.
                    if (result.getResultCode() == -1) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri data = intent.getData();
                            if (data != null) {
                                ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(data, "r");
                                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null);
                                // decodeFileDescriptor returns null for content it cannot decode,
                                // and this check then throws before any file is written.
                                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFileDescriptor(par\u2026scriptor?.fileDescriptor)");
                                // The file is named by the current epoch milliseconds in the music
                                // subfolder of the external files directory; a file already at
                                // that name is overwritten by the stream below.
                                String path = activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + System.currentTimeMillis() + ".png";
                                try {
                                    File file = new File(path);
                                    // Parent directories are created first, because
                                    // FileOutputStream fails with an IOException when they are
                                    // missing, and that exception is swallowed below.
                                    if (!file.exists()) {
                                        file.getParentFile().mkdirs();
                                        file.createNewFile();
                                    }
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    // 100 is the top of the 0–100 JPEG quality scale.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    str = path;
                                } catch (IOException unused) {
                                }
                                activity.setImagePath(str);
                                // The preview loads the in-memory bitmap, so it still appears when
                                // saving failed and the path is empty.
                                Glide.with(activity.getMContext()).load(bitmap).into(activity.getBinding().ivAddImg);
                            }
                        }
                    }
                    return;
                }
                // Same steps as case 1 for QuestionFeedbackActivity, except the image view comes
                // from getViewBinding instead of getBinding.
                default: {
                    QuestionFeedbackActivity activity = (QuestionFeedbackActivity) this.target;
                    ActivityResult result = (ActivityResult) obj;
                    int i = QuestionFeedbackActivity.ZERO;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (result.getResultCode() == -1) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri data = intent.getData();
                            if (data != null) {
                                ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(data, "r");
                                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null);
                                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFileDescriptor(par\u2026scriptor?.fileDescriptor)");
                                String path = activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + System.currentTimeMillis() + ".png";
                                try {
                                    File file = new File(path);
                                    if (!file.exists()) {
                                        file.getParentFile().mkdirs();
                                        file.createNewFile();
                                    }
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    str = path;
                                } catch (IOException unused) {
                                }
                                activity.setImagePath(str);
                                Glide.with(activity.getMContext()).load(bitmap).into(activity.getViewBinding().ivAddImg);
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(throwable);
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // TabLayoutMediator calls this for each tab position; i must be a valid index into the
        // title list, or get throws IndexOutOfBoundsException.
        switch (this.type) {
            case 0:
                ArrayList tabList = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(tabList, "$tabList");
                tab.setText((CharSequence) tabList.get(i));
                break;
            default:
                TakeQuestionRecordActivity activity = (TakeQuestionRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                tab.setText(activity.getTabTitles().get(i));
                break;
        }
    }

    // Lets checked exceptions such as FileNotFoundException pass on without being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked at run time and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
