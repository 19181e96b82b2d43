package com.zaldaren.cpa.ui.dialog

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import app.dialog.CalculatorDecimalListener
import app.dialog.CalculatorDigitListener
import app.dialog.CalculatorEqualsListener
import app.dialog.CalculatorFunctionListener
import app.dialog.CalculatorOperandListener
import com.lxj.xpopup.core.CenterPopupView
import com.zaldaren.cpa.R

/**
 * Calculator popup of the practice screens: one binary operation at a time ("left op right"),
 * the last three expressions above the input. The keys are wired to the Calculator*Listener
 * classes, which read and write the state below.
 */
class CalculatorDlg(context: Context) : CenterPopupView(context) {

    /**
     * An operator is accepted only while this is true, that is, right after a digit.
     */
    @JvmField
    var lastIsNumber = false

    /**
     * This is cleared for a new number and after an operator, so each operand can take one dot.
     */
    @JvmField
    var hasDot = false

    /**
     * This limits each expression to one operator.
     */
    @JvmField
    var hasOperator = false

    /** The operator of the pending expression: '+', '-', '×', '÷' or '%'. */
    @JvmField
    var operator = '+'

    /** Whether tvInput shows a result, so the next digit starts a new number. */
    @JvmField
    var showingResult = false

    /** The last expressions, oldest first; it keeps its length (the equals key drops the oldest). */
    @JvmField
    val history: MutableList<String> = arrayListOf("", "", "")

    lateinit var tvInput: TextView
    lateinit var showOut: TextView

    override fun getImplLayoutId(): Int = R.layout.dlg_calculator

    override fun onCreate() {
        super.onCreate()
        tvInput = findViewById(R.id.tv_input)
        showOut = findViewById(R.id.tv_show_out)
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
        val keys = findViewById<GridLayout>(R.id.gl_keys)
        // Every child of gl_keys must be a TextView, or the cast throws. A key's role comes from
        // its label, and any label not listed acts as a digit key.
        for (i in 0 until keys.childCount) {
            val key = keys.getChildAt(i) as TextView
            key.setOnClickListener(
                when (key.text.toString()) {
                    "C" -> CalculatorFunctionListener(this, 0)
                    "±" -> CalculatorFunctionListener(this, 2)
                    "." -> CalculatorDecimalListener(this, 1)
                    "=" -> CalculatorEqualsListener(this, 1)
                    "+", "-", "×", "÷", "%" -> CalculatorOperandListener(this, 0)
                    else -> CalculatorDigitListener(this, 0)
                }
            )
        }
    }

    /** Appends the pressed digit; after a result it starts a new number instead. */
    fun appendNumber(view: View) {
        if (showingResult) {
            // A digit pressed after a result replaces the result rather than extending it.
            tvInput.text = ""
            hasDot = false
            showingResult = false
        }
        tvInput.append((view as TextView).text)
        lastIsNumber = true
    }

    /** Appends the pressed operator, only right after a number and once per expression. */
    fun appendOperator(view: View) {
        // For "12+", pressing "-" is ignored: the last key was not a digit, and an operator is
        // already set.
        if (!lastIsNumber || hasOperator) return
        val key = (view as TextView).text
        tvInput.append(key)
        // The stored operator is the key's first character, one of the five symbols listed above.
        operator = key[0]
        hasOperator = true
        lastIsNumber = false
        hasDot = false
        showingResult = false
    }
}
