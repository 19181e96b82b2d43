/*
 * Click handler that sends action code 0 to the calculator dialog's appendNumber and every other
 * code, including 1 and 2, to appendOperator, passing the clicked view along.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;

public final class CalculatorDigitListener implements View.OnClickListener {
    public final CalculatorDlg calculator;
    /**
     * Chosen once per button when the listener is built and final afterwards, so one listener
     * instance always does the same thing.
     */
    public final int action;

    public CalculatorDigitListener(CalculatorDlg calculator, int action) {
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
                calculator.appendOperator(view);
                break;
            }
            case 2: {
                calculator.appendOperator(view);
                break;
            }
            default: {
                calculator.appendOperator(view);
                break;
            }
        }
    }
}
