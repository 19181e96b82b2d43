/*
 * Adapts a Kotlin two-argument function to java.util.function.BiConsumer, so a Kotlin lambda can
 * be passed where Java expects a BiConsumer.
 */
package analysis.ui;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BiConsumerWrapper implements BiConsumer {
    public final int type;
    public final Function2 function;

    public BiConsumerWrapper(int i, Function2 function2) {
        this.type = i;
        this.function = function2;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Function2 p0 = this.function;
        // Both branches act alike: they null-check the function, then call it with both arguments
        // and drop its result.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj, obj2);
                break;
            default:
                Intrinsics.checkNotNullParameter(p0, "$tmp0");
                p0.invoke(obj, obj2);
                break;
        }
    }
}
