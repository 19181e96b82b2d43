// Stand-in for HorizontalRefreshLayout (xiaofree/HorizontalRefreshLayout, a JitPack-only library the
// registry does not serve): a FrameLayout whose single content child can be pulled sideways past its
// start or end; a pull wider than the header starts refreshing and calls the RefreshCallBack.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {
    public static final int START = 0;
    public static final int END = 1;

    private final int touchSlop;
    private RefreshHeader leftHeader, rightHeader;
    private View leftHeaderView, rightHeaderView;
    private RefreshCallBack callBack;
    private float downX, downY, lastX;
    private float offset; // > 0: pulled from the start, < 0: pulled from the end
    private int dragSide;
    private boolean dragging, refreshing, readyNotified;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** startOrEnd: START puts the header before the content, END after it. */
    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        View view = header.getView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (startOrEnd == START) {
            if (leftHeaderView != null) removeView(leftHeaderView);
            leftHeader = header;
            leftHeaderView = view;
        } else {
            if (rightHeaderView != null) removeView(rightHeaderView);
            rightHeader = header;
            rightHeaderView = view;
        }
        addView(view, lp);
        view.setVisibility(INVISIBLE);
    }

    public void setRefreshCallback(RefreshCallBack callBack) {
        this.callBack = callBack;
    }

    /** Ends a refresh: the content slides back into place. */
    public void onRefreshComplete() {
        refreshing = false;
        moveTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != leftHeaderView && child != rightHeaderView) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        if (leftHeaderView != null) leftHeaderView.layout(-leftHeaderView.getMeasuredWidth(), 0, 0, bottom - top);
        if (rightHeaderView != null) rightHeaderView.layout(width, 0, width + rightHeaderView.getMeasuredWidth(), bottom - top);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // Pulling right past the start, or left past the end, with a header on that side.
                    if ((dx > 0 && leftHeader != null && !content.canScrollHorizontally(-1))
                            || (dx < 0 && rightHeader != null && !content.canScrollHorizontally(1))) {
                        dragging = true;
                        dragSide = dx > 0 ? START : END;
                        readyNotified = false;
                        lastX = ev.getX();
                        if (dx > 0) leftHeader.onStart(START, leftHeaderView); else rightHeader.onStart(END, rightHeaderView);
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float next = offset + (ev.getX() - lastX) / 2f; // resistance: the content follows at half speed
                lastX = ev.getX();
                moveTo(dragSide == START ? Math.max(0, next) : Math.min(0, next));
                RefreshHeader header = dragSide == START ? leftHeader : rightHeader;
                View headerView = dragSide == START ? leftHeaderView : rightHeaderView;
                {
                    float distance = Math.abs(offset);
                    int width = Math.max(1, headerView.getWidth());
                    header.onDragging(distance, distance / width, headerView);
                    if (distance >= width && !readyNotified) {
                        readyNotified = true;
                        header.onReadyToRelease(headerView);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
        }
        return true;
    }

    private void release() {
        boolean fromStart = dragSide == START;
        View headerView = fromStart ? leftHeaderView : rightHeaderView;
        RefreshHeader header = fromStart ? leftHeader : rightHeader;
        if (headerView.getWidth() == 0 || Math.abs(offset) < headerView.getWidth()) {
            moveTo(0);
            return;
        }
        refreshing = true;
        moveTo(fromStart ? headerView.getWidth() : -headerView.getWidth());
        header.onRefreshing(headerView);
        if (callBack != null) {
            if (fromStart) callBack.onLeftRefreshing(); else callBack.onRightRefreshing();
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) content.setTranslationX(offset);
        if (leftHeaderView != null) {
            leftHeaderView.setTranslationX(offset);
            leftHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (rightHeaderView != null) {
            rightHeaderView.setTranslationX(offset);
            rightHeaderView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
