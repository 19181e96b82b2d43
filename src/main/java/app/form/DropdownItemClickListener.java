/*
 * Dropdown item click handler for a MaterialAutoCompleteTextView: it hands the picked item to the
 * view's static a method, forwards the click to the view's own item click listener if one is set,
 * and then dismisses a.
 */
package app.form;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener
{
    public final MaterialAutoCompleteTextView dropdownView;

    public DropdownItemClickListener(MaterialAutoCompleteTextView dropdownView)
    {
        this.dropdownView = dropdownView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        MaterialAutoCompleteTextView textView = dropdownView;
        // A negative position means no adapter row was given, so the item is taken from a's
        // current selection instead.
        MaterialAutoCompleteTextView.a(textView, position < 0 ? textView.a.getSelectedItem() : textView.getAdapter().getItem(position));
        AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
        if (onItemClickListener != null) {
            // Either a missing view or a negative position swaps in all three of a's selected
            // view, position and id, so the forwarded call never mixes given and fallback
            // arguments.
            if (view == null || position < 0) {
                view = textView.a.getSelectedView();
                position = textView.a.getSelectedItemPosition();
                id = textView.a.getSelectedItemId();
            }
            onItemClickListener.onItemClick(textView.a.getListView(), view, position, id);
        }
        textView.a.dismiss();
    }
}
