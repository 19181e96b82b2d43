/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each change straight to
 * the stored function. The type number only chooses a switch case. Every case null-checks the
 * function and then invokes it with the new value, so observers of different types behave alike.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.fragments.MineFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * LiveData 观察回调桥接类。
 */
public final class TaggedObserver implements Observer<Object> {
    /**
     * Any int is accepted; values outside 0 to 5 go to the default case, which acts the same way.
     */
    public final int type;
    /**
     * Invoked once per onChanged with the new value; its return value is ignored.
     */
    public final Function1 action;

    public TaggedObserver(int type, Function1 action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public void onChanged(Object value) {
        // Case 2 reads an unused static of its screen class; otherwise the cases are the same.
        switch (this.type) {
            case 0: {
                // A null action throws here, on the first change rather than at construction.
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 2: {
                int i3 = MineFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                ((Function1) this.action).invoke(value);
                return;
            }
        }
    }
}
