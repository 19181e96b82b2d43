/*
 * Click handler for calculator keys whose behaviour is fixed by the action code given at
 * construction: code 1 adds a decimal point to the input text when the dialog's lastIsNumber and
 * hasDot flags allow it, and every other code forwards the clicked view to the dialog's
 * appendNumber.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;

public final class CalculatorDecimalListener implements View.OnClickListener {
    public final CalculatorDlg calculator;
    public final int action;

    public CalculatorDecimalListener(CalculatorDlg calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                calculator.appendNumber(view);
                break;
            }
            case 1: {
                // Only one decimal point per number, and only right after a digit
                if (calculator.lastIsNumber && !calculator.hasDot) {
                    calculator.getTvInput().append(".");
                    // After a dot, lastIsNumber is false, so a second press right away fails the
                    // guard. hasDot then blocks further dots until something clears it, as the
                    // clear action in CalculatorFunctionListener does.
                    calculator.lastIsNumber = false;
                    calculator.hasDot = true;
                }
                break;
            }
            case 2: {
                calculator.appendNumber(view);
                break;
            }
            default: {
                calculator.appendNumber(view);
                break;
            }
        }
    }
}
