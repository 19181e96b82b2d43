/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer, so screens can register a plain
 * callback. The kind code fixed at construction selects a switch branch. Every branch, including
 * the default for unknown kinds, null-checks the callback and passes each changed value to it
 * unchanged.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.ui.page.AiZuJuanActivity;
import com.zaldaren.cpa.ui.page.BeiCardActivity;
import com.zaldaren.cpa.ui.page.LoginActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    /**
     * Called once per change with the new value, which may be null; its return value is discarded.
     */
    public final Function1 callback;

    public ObserverDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object o) {
        int kind = this.kind;
        Function1 function = this.callback;
        switch (kind) {
            case 0: {
                // Throws if the callback is null, so a dispatcher built with no callback fails on
                // its first value instead of dropping it.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 2: {
                int DEFAULT_VALUE = AiZuJuanActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 3: {
                int defaultValue = BeiCardActivity.defaultValue;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 6: {
                int DEFAULT_FLAG = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            // Kinds outside 0 to 8 land here and still forward the value.
            default: {
                int DEFAULT_FLAG = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
        }
    }
}
