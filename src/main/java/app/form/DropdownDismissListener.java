/*
 * Popup dismiss callback that sets the b_2 owner's i flag, records the dismiss time in k, then
 * calls f(false).
 */
package app.form;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener
{
    public final com.google.android.material.textfield.b_2 dropdownLayout;

    public DropdownDismissListener(com.google.android.material.textfield.b_2 dropdownLayout)
    {
        super();
        this.dropdownLayout = dropdownLayout;
    }

    @Override
    public final void onDismiss()
    {
        com.google.android.material.textfield.b_2 layout = dropdownLayout;
        layout.i = true;
        // Wall-clock milliseconds; DropdownTouchListener compares a later touch against this stamp
        // using a 300 ms window.
        layout.k = System.currentTimeMillis();
        layout.f(false);
    }
}
