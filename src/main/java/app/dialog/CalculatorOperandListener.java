/*
 * Routes calculator key clicks by the action code given at construction: codes 0 and 2 go to the
 * dialog's appendOperator, and code 1 and every other code go to appendNumber, each with the
 * clicked view.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;

public final class CalculatorOperandListener implements View.OnClickListener {
    public final CalculatorDlg calculator;
    public final int action;

    public CalculatorOperandListener(CalculatorDlg calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                calculator.appendOperator(view);
                break;
            }
            case 1: {
                calculator.appendNumber(view);
                break;
            }
            case 2: {
                calculator.appendOperator(view);
                break;
            }
            default: {
                calculator.appendNumber(view);
                break;
            }
        }
    }
}
