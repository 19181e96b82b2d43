/*
 * A bottom popup built on XPopup's BasePopupView with a fixed inner layout. Its lifecycle
 * overrides (k, l, n, p and getPopupAnimator) each return at once when a is null. Otherwise they
 * branch on a.p, running their own steps when it is true and the library's defaults when it is
 * false. The animator is created lazily once and reused by getPopupAnimator and
 * onDetachedFromWindow.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldaren.cpa.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import n9.e_2;
import n9.j_2;

import t9.n;

public class MyBottomPopupView extends BasePopupView {
    /**
     * Built on the first getPopupAnimator call that finds a set, even when a.p makes that call
     * return null.
     */
    public j_2 bottomPopupAnimator;

    protected MyBottomPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 0;
    }

    @Override
    public final int getInnerLayoutId() {
        return R.layout._xpopup_bottom_popup_view;
    }

    public View getRootMyView() {
        return null;
    }

    @Override
    public e_2 getPopupAnimator() {
        // With a.p true no animator is returned, though the cached one is still created just
        // above.
        if(a==null) return null;
        if(bottomPopupAnimator==null) bottomPopupAnimator = new j_2(getPopupContentView(),getAnimationDuration(), 13);
        if(a.p){
            return null;
        }else return bottomPopupAnimator;
    }

    @Override
    public final void s() {
        throw null;
    }

    @Override
    public final void k() {
        if(a==null) return;
        if(a.p){
            // The f check makes repeat calls return before super.k; f is set to 4 before focus is
            // cleared and l runs, so the re-entry from l is already guarded.
            if(f == 4) return;
            f = 4;
            if(a.i) KeyboardUtils.b(this);
            clearFocus();
            l();
        }
        super.k();
    }

    @Override
    public final void l() {
        if(a==null) return;
        if(a.p){
            if(a.i) KeyboardUtils.b(this);
            // Removing first leaves only one pending o on i, however often l is called.
            i.removeCallbacks(o);
            i.postDelayed(o, 0L);
        }else super.l();
    }

    @Override
    public final void n() {
        if(a==null) return;
        if(a.p){
            if(a.e){
                if(d_3 != null) d_3.getClass();
            }
        }
        super.n();
    }

    @Override
    public final void o() {
        super.o();
        n.c(
                (ViewGroup)getPopupContentView(), getMaxWidth(), getMaxHeight(),
                getPopupWidth(), getPopupHeight(), null);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Runs only when the animator exists and a.p is false, and before super so the content
        // view's translation is set while it is still attached.
        if(a!=null && !a.p && bottomPopupAnimator!=null){
            getPopupContentView().setTranslationX(bottomPopupAnimator.f);
            getPopupContentView().setTranslationY(bottomPopupAnimator.g);
            bottomPopupAnimator.b = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void p() {
        if(a==null) return;
        if(a.p){
            a.e.booleanValue();
        }
        super.p();
    }
}
