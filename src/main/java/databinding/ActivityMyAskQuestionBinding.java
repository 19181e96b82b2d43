/*
 * Typed references to the my-ask-question screen: a toolbar binding, a tab bar and a ViewPager2
 * pager. Every path, whether inflate or bind, runs the private constructor. It fetches each view
 * through find and stops at the first missing id with a NullPointerException carrying that id's
 * resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;
import com.zaldaren.cpa.R;

/**
 * Binding for R.layout.activity_my_ask_question: only the views the code reaches.
 */
public final class ActivityMyAskQuestionBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it.
     */
    private final View rootView;
    public final ToolbarBinding myAskToolbar;
    public final TabLayout myAskTablayout;
    public final ViewPager2 vpMyAsk;

    private ActivityMyAskQuestionBinding(View rootView) {
        this.rootView = rootView;
        myAskToolbar = ToolbarBinding.bind(find(rootView, R.id.myAskToolbar));
        myAskTablayout = find(rootView, R.id.myAskTablayout);
        vpMyAsk = find(rootView, R.id.vpMyAsk);
    }

    public static ActivityMyAskQuestionBinding inflate(LayoutInflater inflater) {
        // A null parent and false give a detached root whose layout parameters are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    public static ActivityMyAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_my_ask_question, parent, attachToParent));
    }

    public static ActivityMyAskQuestionBinding bind(View rootView) {
        return new ActivityMyAskQuestionBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        // Throwing here, inside the constructor, means no binding object exists with a null field.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
