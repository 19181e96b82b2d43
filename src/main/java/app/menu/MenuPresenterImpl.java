/*
 * Implements l_2 from the appcompat menu package with every method empty: the void methods ignore
 * their arguments, and d, c and l always return false whatever menu or context they receive. No
 * state is kept, so instances are interchangeable.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.l_2;
import androidx.appcompat.view.menu.q_2;

public final class MenuPresenterImpl implements l_2 {
    @Override
    public void a(i_2 menu, boolean flag) {
    }

    @Override
    public boolean d(q_2 subMenu) {
        return false;
    }

    @Override
    public boolean c(Context context, i_2 menu) {
        return false;
    }

    @Override
    public boolean l(q_2 subMenu) {
        return false;
    }

    @Override
    public void j(l_2.a_2 callback) {
    }

    @Override
    public void k(boolean flag) {
    }

    @Override
    public void f(Context context, i_2 menu) {
    }

    @Override
    public void g(i_2 menu, boolean flag) {
    }
}
