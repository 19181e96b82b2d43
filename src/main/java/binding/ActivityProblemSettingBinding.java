/*
 * Holds the problem setting screen's views exactly as the caller passes them in: a check box, two
 * images, two top rows, a radio group, two type rows and the nested toolbar binding. Nothing is
 * looked up or checked here.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;

/**
 * Binding for R.layout.activity_problem_setting; ProblemSettingActivity looks the views up itself
 * and hands them in.
 */
public final class ActivityProblemSettingBinding implements ViewBinding {
    /**
     * Public here, and also returned by getRoot().
     */
    public final LinearLayout rootView;
    public final CheckBox cbBeautiful;
    public final ImageView iv1;
    public final ImageView iv2;
    public final LinearLayout llTop;
    public final LinearLayout llTop2;
    public final ToolbarBinding prToolbar;
    public final RadioGroup radioGroup;
    public final RelativeLayout type1;
    public final RelativeLayout type2;

    /**
     * Parameter order is the only link between each argument and its field. Several parameters
     * share a type, so swapping iv1 and iv2, or type1 and type2, would still compile.
     */
    public ActivityProblemSettingBinding(
            LinearLayout rootView,
            CheckBox cbBeautiful,
            ImageView iv1,
            ImageView iv2,
            LinearLayout llTop,
            LinearLayout llTop2,
            ToolbarBinding prToolbar,
            RadioGroup radioGroup,
            RelativeLayout type1,
            RelativeLayout type2) {
        this.rootView = rootView;
        this.cbBeautiful = cbBeautiful;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.llTop = llTop;
        this.llTop2 = llTop2;
        this.prToolbar = prToolbar;
        this.radioGroup = radioGroup;
        this.type1 = type1;
        this.type2 = type2;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
