/*
 * Dispatches calculator function keys by action code: 0 clears the input and resets the dialog's
 * four state flags, 2 negates the number on screen, and the remaining codes forward the click to
 * appendNumber.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;

public final class CalculatorFunctionListener implements View.OnClickListener {
    public final CalculatorDlg calculator;
    public final int action;

    public CalculatorFunctionListener(CalculatorDlg calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Resetting all four flags returns the dialog to its empty state, so the next key
                // acts as the first one; for example, a decimal point is refused until a digit
                // comes.
                calculator.getTvInput().setText("");
                calculator.lastIsNumber = false;
                calculator.hasOperator = false;
                calculator.hasDot = false;
                calculator.showingResult = false;
                break;
            }
            case 1: {
                calculator.appendNumber(view);
                break;
            }
            case 2: {
                // Negates the current input; input that is not a single number is ignored
                try {
                    // Dividing by -1.0 flips the sign, and the result is shown in double form, so
                    // "12" becomes "-12.0" and "-2.5" becomes "2.5".
                    double negated = Double.parseDouble(calculator.getTvInput().getText().toString()) / -1.0;
                    calculator.getTvInput().setText(String.valueOf(negated));
                    calculator.lastIsNumber = true;
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                calculator.appendNumber(view);
                break;
            }
        }
    }
}
