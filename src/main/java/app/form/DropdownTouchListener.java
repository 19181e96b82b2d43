/*
 * Touch handler that acts only on ACTION_UP (code 1): it clears the b_2 owner's i flag unless the
 * touch comes within 300 ms after the stamp in k, then passes owner and view to the static b_2.d;
 * it returns false either way, leaving the touch unconsumed.
 */
package app.form;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener
{
    public final com.google.android.material.textfield.b_2 dropdownLayout;
    
    public final AutoCompleteTextView dropdownView;
    
    public DropdownTouchListener(com.google.android.material.textfield.b_2 dropdownLayout, AutoCompleteTextView dropdownView)
    {
        this.dropdownLayout = dropdownLayout;
        this.dropdownView = dropdownView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean result;
        if (event.getAction() == 1) {
            com.google.android.material.textfield.b_2 layout = dropdownLayout;
            long elapsed = System.currentTimeMillis() - layout.k;
            boolean outsideWindow;
            // Example: k set 120 ms ago gives elapsed 120, inside the window, so i keeps its
            // value; 450 ms, or a negative gap after a clock change, clears i.
            if (elapsed >= 0L && elapsed <= 300L) {
                outsideWindow = false;
            } else {
                outsideWindow = true;
            }
            if (outsideWindow) {
                layout.i = false;
            }
            com.google.android.material.textfield.b_2.d(layout, dropdownView);
            result = false;
        } else {
            result = false;
        }
        return result;
    }
}
