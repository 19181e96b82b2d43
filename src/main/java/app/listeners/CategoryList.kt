package app.listeners

import android.content.Context
import app.data.StenographyCardModel

/**
 * Shows the paged card list for one category, with 16 side padding, 21 top, 90 bottom and 12
 * between items.
 */
fun CategoryList(
    categoryType: String,
    modifier: r0.h?,
    composer: f0.h,
    changed: Int,
    defaults: Int
) {
    val restartGroup = composer.o(1292542702)
    // Bit 1 of defaults means the caller omitted categoryType, so it is treated as unchanged.
    val dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartGroup.C(categoryType)) 4 else 2) or changed
    } else {
        changed
    }
    val usedModifier: r0.h?
    if ((dirty and 0xb) == 2 && restartGroup.q()) {
        restartGroup.u()
        usedModifier = modifier
    } else {
        // Bit 2 of defaults means the caller omitted the modifier, so the default modifier is
        // used.
        usedModifier = if ((defaults and 2) != 0) u.f0_2.a() else modifier
        val context = restartGroup.k(androidx.compose.ui.platform.d0_2.b_4) as Context
        val pagingItems = s3.i_2.a(StenographyCardModel(categoryType).pagingFlow, restartGroup)
        val listModifier = u.f0_2.a()
        val horizontalPadding = 16f
        val contentPadding = u.n(horizontalPadding, 21f, horizontalPadding, 90f)
        v.e_2.a(listModifier, null, contentPadding, false, u.b_2.g_2(12f, u.c_2.d_3), null, null, false,
            { listScope: v.j0_2 ->
                val itemContent = androidx.compose.ui.platform.y_2.r(-242747058, KnowledgeItemContent(context), true)
                s3.i_2.b(listScope, pagingItems, itemContent)
            }, restartGroup, 24582, 234)
    }
    val scope = restartGroup.S()
    if (scope != null) {
        // Recomposition calls this function again with the same arguments; changed or 1 forces it
        // to recompose rather than skip.
        scope.d = { nextComposer: f0.h, _: Int ->
            CategoryList(categoryType, usedModifier, nextComposer, changed or 1, defaults)
        }
    }
}
