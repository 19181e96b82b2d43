/*
 * Adapts a Kotlin two-argument function to Java's BiConsumer: each accept call hands both
 * arguments unchanged to the wrapped function and drops its result.
 */
package analysis.ui;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * 将两参函数包装为 BiConsumer
 */
public final class ConsumerWrapper implements BiConsumer {

    public final Function2 function;
    public final int kind;

    public ConsumerWrapper(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object p1, Object p2) {
        Function2 function = this.function;
        // Both branches make the same call, so kind does not change what is invoked.
        switch (kind) {
            case 0: {
                function.invoke(p1, p2);
                break;
            }
            default: {
                function.invoke(p1, p2);
                break;
            }
        }
    }
}
