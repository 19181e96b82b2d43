/*
 * Holds the five views of the class-info screen that the code uses, looked up from its layout.
 * Both inflate overloads end in bind, and bind only calls the private constructor. The constructor
 * runs find for each field in declaration order. The first id with no view throws a
 * NullPointerException naming that resource, so a half-built binding is never returned.
 */
package com.zaldaren.cpa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.ui.view.FloatingTip;
import com.zaldaren.cpa.ui.view.MyJzvdStd;

/**
 * Binding for R.layout.activity_class_info_list: only the views the code reaches.
 */
public final class ActivityClassInfoListBinding implements ViewBinding {
    private final View rootView;
    public final MyJzvdStd jzClass;
    public final LinearLayout llBack;
    public final FloatingTip ftClass;
    public final TabLayout curriculumTablayout;
    public final RecyclerView rvClass;

    private ActivityClassInfoListBinding(View rootView) {
        this.rootView = rootView;
        jzClass = find(rootView, R.id.jzClass);
        llBack = find(rootView, R.id.llBack);
        ftClass = find(rootView, R.id.ftClass);
        curriculumTablayout = find(rootView, R.id.curriculumTablayout);
        rvClass = find(rootView, R.id.rvClass);
    }

    public static ActivityClassInfoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, LayoutInflater returns parent rather than the new layout root,
     * so the lookups and getRoot then work on parent.
     */
    public static ActivityClassInfoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_class_info_list, parent, attachToParent));
    }

    public static ActivityClassInfoListBinding bind(View rootView) {
        return new ActivityClassInfoListBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        // The result type is taken from the field it is assigned to; a view of another class there
        // fails with a ClassCastException at that assignment.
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
