package app.listeners

import android.content.Context
import android.text.TextUtils
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.t0_2
import androidx.compose.ui.platform.y_2
import app.compose.TextComposables
import app.modifier.ClickModifiers
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.KnowledgePointsBean
import f0.h2_2

/**
 * Draws one clickable knowledge-point card: a box holding a column, with a title row of colour
 * mark and title, then an optional subtitle.
 */
class KnowledgeItemContent(
    val context: Context
) : (v.f_2, KnowledgePointsBean?, f0.h, Int) -> Unit {

    override fun invoke(
        itemScope: v.f_2,
        item: KnowledgePointsBean?,
        composer: f0.h,
        changed: Int
    ) {
        // A null item draws nothing, which leaves an empty slot while paging data is absent.
        if (item != null) {
            val modifierCompanion = r0.h.a_2.a
            val cardModifier = b8.c_2.U0(
                ab.e_2.C0(
                    y_2.n(u.f0_2.b(ClickModifiers.clickableModifier(OpenStenCardAction(context, item), composer)),
                        y.f_2.a(20)), w0.q_2.c), 16f)

            // Outer box
            composer.f(733328855)
            val boxPolicy = u.f_2.b(false, composer)
            composer.f(-1323940314)
            val localDensity = t0_2.e_4
            val density = composer.k(localDensity) as e2.b_2
            val localLayoutDirection = t0_2.k_3
            val layoutDirection = composer.k(localLayoutDirection) as e2.i_2
            val localViewConfiguration = t0_2.o_3
            val viewConfiguration = composer.k(localViewConfiguration) as b2_2
            val nodeConstructor = m1.f_2.a_2.b_4
            val boxContent = y_2.C(cardModifier)
            // Each layout node is emitted in the same order: check the applier, start the node,
            // create it on first composition or reuse it, then set measure policy, density, layout
            // direction and view configuration.
            if (composer.s() !is f0.d) {
                a7.a_2.k0()
            }
            composer.p()
            if (composer.l()) {
                // Only on first composition is a new node made; later recompositions reuse the
                // existing one.
                composer.x(nodeConstructor)
            } else {
                composer.w()
            }
            composer.r()
            val setMeasurePolicy = m1.f_2.a_2.e_4
            b8.c_2.b1(composer, boxPolicy, setMeasurePolicy)
            val setDensity = m1.f_2.a_2.d_3
            b8.c_2.b1(composer, density, setDensity)
            val setLayoutDirection = m1.f_2.a_2.f
            b8.c_2.b1(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = m1.f_2.a_2.g
            b8.c_2.b1(composer, viewConfiguration, setViewConfiguration)
            composer.h()
            // Skippable content for this box's modifier runs here, before its children are
            // composed.
            boxContent.B(h2_2(composer), composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)

            // Column
            val columnModifier = u.f0_2.b(modifierCompanion)
            composer.f(-483455358)
            val columnPolicy = u.g_2.a(u.b_2.b, composer)
            composer.f(-1323940314)
            val columnDensity = composer.k(localDensity) as e2.b_2
            val columnLayoutDirection = composer.k(localLayoutDirection) as e2.i_2
            val columnViewConfiguration = composer.k(localViewConfiguration) as b2_2
            val columnContent = y_2.C(columnModifier)
            if (composer.s() !is f0.d) {
                a7.a_2.k0()
            }
            composer.p()
            if (composer.l()) {
                composer.x(nodeConstructor)
            } else {
                composer.w()
            }
            composer.r()
            b8.c_2.b1(composer, columnPolicy, setMeasurePolicy)
            b8.c_2.b1(composer, columnDensity, setDensity)
            b8.c_2.b1(composer, columnLayoutDirection, setLayoutDirection)
            b8.c_2.b1(composer, columnViewConfiguration, setViewConfiguration)
            composer.h()
            columnContent.B(h2_2(composer), composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)

            // Title row
            val rowArrangement = u.b_2.a
            val rowAlignment = r0.a_2.a_3.e
            composer.f(693286680)
            val rowPolicy = u.r_2.a(rowArrangement, rowAlignment, composer)
            composer.f(-1323940314)
            val rowDensity = composer.k(localDensity) as e2.b_2
            val rowLayoutDirection = composer.k(localLayoutDirection) as e2.i_2
            val rowViewConfiguration = composer.k(localViewConfiguration) as b2_2
            val rowContent = y_2.C(modifierCompanion)
            if (composer.s() !is f0.d) {
                a7.a_2.k0()
            }
            composer.p()
            if (composer.l()) {
                composer.x(nodeConstructor)
            } else {
                composer.w()
            }
            composer.r()
            b8.c_2.b1(composer, rowPolicy, setMeasurePolicy)
            b8.c_2.b1(composer, rowDensity, setDensity)
            b8.c_2.b1(composer, rowLayoutDirection, setLayoutDirection)
            b8.c_2.b1(composer, rowViewConfiguration, setViewConfiguration)
            composer.h()
            rowContent.B(h2_2(composer), composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)

            // Colored mark in front of the title
            val smallPadding = 4f
            // The mark is 4 wide and 8 tall with corner radius 2.
            val markWidth = u.f0_2.e(modifierCompanion, smallPadding)
            val largePadding = 8f
            val markModifier = ab.e_2.C0(y_2.n(u.f0_2.c(markWidth, largePadding), y.f_2.a(2)),
                y_2.o(R.color.c_00cccf, composer))
            composer.f(733328855)
            val markPolicy = u.f_2.b(false, composer)
            composer.f(-1323940314)
            val markDensity = composer.k(localDensity) as e2.b_2
            val markLayoutDirection = composer.k(localLayoutDirection) as e2.i_2
            val markViewConfiguration = composer.k(localViewConfiguration) as b2_2
            val markContent = y_2.C(markModifier)
            if (composer.s() !is f0.d) {
                a7.a_2.k0()
            }
            composer.p()
            if (composer.l()) {
                composer.x(nodeConstructor)
            } else {
                composer.w()
            }
            composer.r()
            b8.c_2.b1(composer, markPolicy, setMeasurePolicy)
            b8.c_2.b1(composer, markDensity, setDensity)
            b8.c_2.b1(composer, markLayoutDirection, setLayoutDirection)
            b8.c_2.b1(composer, markViewConfiguration, setViewConfiguration)
            composer.h()
            markContent.B(h2_2(composer), composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            // Closes the mark's groups and node; these closing calls must match the groups opened
            // above in reverse order.
            composer.B()
            composer.B()
            composer.endNode()
            composer.B()
            composer.B()
            TextComposables.coloredText(item.title, "#FF141623",
                b8.c_2.W0(u.t_2.a(modifierCompanion), smallPadding, 0.0f, 0.0f, 0.0f, 14), 14.0f, composer, 3120, 0)
            composer.B()
            composer.B()
            composer.endNode()
            composer.B()
            composer.B()

            // Optional subtitle
            composer.f(506108523)
            // The subtitle is drawn only when complexTitle is neither null nor empty.
            if (!TextUtils.isEmpty(item.complexTitle)) {
                val subtitleModifier = b8.c_2.W0(modifierCompanion, 0.0f, largePadding, 0.0f, 0.0f, 13)
                val complexTitle = item.complexTitle
                val fontSize = ab.e_2.a1(12)
                b0.c_2.a(complexTitle, subtitleModifier,
                    y_2.o(R.color.text_gray, composer), fontSize, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3120, 0, 65520)
            }
            // Closes, innermost first, the subtitle group, the title row, the column and the outer
            // box; a mismatch corrupts the composition.
            composer.B()
            composer.B()
            composer.B()
            composer.endNode()
            composer.B()
            composer.B()
            composer.B()
            composer.B()
            composer.endNode()
            composer.B()
            composer.B()
        }
    }
}
