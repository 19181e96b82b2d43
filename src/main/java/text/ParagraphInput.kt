package text

import e2.i_2
import s1.f_2
import s1.m_2
import s1.u_2
import x1.j_2

class ParagraphInput(
    val text: s1.b_2,
    val fontResolver: u_2,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: e2.b_2,
    val fontLoader: j_2.a_2,
) {
    init {
        // Construction fails with IllegalStateException unless at least one line is allowed.
        check(maxLines > 0)
    }
    var layoutResult: f_2? = null
    var layoutDirection: i_2? = null
    val placeholders: List<s1.b_2.a_2<m_2>> = emptyList()
}
