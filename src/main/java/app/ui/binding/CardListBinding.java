/*
 * Holds the views of a list card: a LinearLayout root, a nested CardPairBinding header and a
 * RecyclerView, all supplied to the constructor with no lookup here; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding{
    public final LinearLayout root;
    public final CardPairBinding cardHeader;
    public final RecyclerView itemList;

    public CardListBinding(LinearLayout root, CardPairBinding cardHeader, RecyclerView itemList) {
        this.root = root;
        this.cardHeader = cardHeader;
        this.itemList = itemList;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
