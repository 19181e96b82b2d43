package text

import androidx.compose.runtime.ParcelableSnapshotMutableState
import f0.j1_2
import k1.k_2
import s1.s_2
import w0.q_2

class DragState(
    var input: ParagraphInput,
    val startOffset: Long,
) {
    private object NoopCallback : (s_2) -> Unit {
        override fun invoke(result: s_2) {
        }
    }

    /**
     * Shared no-op default, so invoking the callback before one is assigned does nothing.
     */
    var onResult: (s_2) -> Unit = NoopCallback
    var paragraphs: k_2? = null
    var layoutResult: s_2? = null
    var offset: Long = v0.c_2.b

    init {
        q_2.h
    }

    /**
     * Snapshot state holding Unit, created once per drag.
     */
    val overlayState: ParcelableSnapshotMutableState = a7.a_2.q0(Unit, j1_2.a)
}
