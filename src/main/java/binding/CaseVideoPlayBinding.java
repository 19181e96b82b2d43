/*
 * Binds the case video screen's player view, back row and floating tip. The private constructor
 * looks up each one through find(), which throws for the first missing view, so bind() and both
 * inflate() methods either return a complete binding or fail.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.view.FloatingTip;
import com.zaldaren.cpa.ui.view.MyJzvdStd;

/**
 * Binding for R.layout.case_video_play: only the views the code reaches.
 */
public final class CaseVideoPlayBinding implements ViewBinding {
    private final View rootView;
    public final MyJzvdStd videoView;
    public final LinearLayout llBack;
    public final FloatingTip tip;

    private CaseVideoPlayBinding(View rootView) {
        this.rootView = rootView;
        // Views are found in field order, so with both videoView and tip absent, the message names
        // videoView.
        videoView = find(rootView, R.id.videoView);
        llBack = find(rootView, R.id.llBack);
        tip = find(rootView, R.id.tip);
    }

    public static CaseVideoPlayBinding inflate(LayoutInflater inflater) {
        // A null parent with no attaching drops the root's layout_* attributes; the caller adds
        // the root itself.
        return inflate(inflater, null, false);
    }

    public static CaseVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.case_video_play, parent, attachToParent));
    }

    public static CaseVideoPlayBinding bind(View rootView) {
        return new CaseVideoPlayBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the field being assigned, so a view of another class under the id
        // throws ClassCastException there, not this exception.
        T view = ViewBindings.findChildViewById(rootView, id);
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
