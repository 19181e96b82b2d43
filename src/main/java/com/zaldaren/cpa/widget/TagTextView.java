/*
 * Shows text preceded by a row of tags, each drawn as a picture of an inflated tag layout.
 * setTextWithTags joins all the tags and the content into one string. For each tag it inflates and
 * measures the layout, snapshots it as a bitmap, and covers that tag's characters with an image
 * span. The tag characters stay in the text but display as the picture.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldaren.cpa.R;

import span.TagImageSpan;

import java.util.ArrayList;

public class TagTextView extends AppCompatTextView {

    public final Context context;
    public TextView tagView;
    public StringBuffer contentBuffer;

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置文本内容，将tag添加到文本中
     *
     * @param content 内容
     * @param tagList tag列表
     */
    public final void setTextWithTags(String content, ArrayList<String> tagList) {
        // The buffer is rebuilt on each call; with an empty tag list, the text is just the
        // content.
        contentBuffer = new StringBuffer();
        for (String tag : tagList) {
            contentBuffer.append(tag);
        }
        contentBuffer.append(content);
        SpannableString span = new SpannableString(contentBuffer);
        for (int i = 0; i < tagList.size(); i++) {
            String tag = tagList.get(i);
            //加载tag布局
            View view = LayoutInflater.from(context).inflate(R.layout.tag_layout, null);
            tagView = view.findViewById(R.id.tv_tag);
            tagView.setText(tag);
            // UNSPECIFIED specs let the tag take its natural size. The layout call that follows
            // gives the view real bounds, which the drawing cache needs before it can render it.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            // The drawable's bounds come from the inner text view's laid-out size, and that size
            // sets how much space the span takes in the line.
            drawable.setBounds(0, 0, tagView.getWidth(), tagView.getHeight());
            TagImageSpan span2 = new TagImageSpan(drawable);
            // The span starts at the summed length of the earlier tags. With tags "A" and "BC",
            // the second tag covers characters 1 to 3.
            int start = 0;
            for (int j = 0; j < i; j++) {
                start = start + tagList.get(j).length();
            }
            int end = start + tag.length();
            span.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
