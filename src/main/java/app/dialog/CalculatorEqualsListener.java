/*
 * Handles the equals key of the calculator dialog: codes other than 1 forward the click to
 * appendNumber, while code 1 evaluates the expression. Evaluation reads the input text, splits it
 * at the dialog's current operator and computes with BigDecimal. It then pushes the expression
 * into the dialog's history list and history view and writes the result back into the input. The
 * dialog's lastIsNumber and hasOperator flags gate evaluation, and hasDot, showingResult and
 * hasOperator are set by it. A parse or arithmetic failure happens before history or input are
 * touched, so it is printed and leaves both unchanged.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.ui.dialog.CalculatorDlg;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class CalculatorEqualsListener implements View.OnClickListener {
    public final CalculatorDlg calculator;
    public final int action;

    public CalculatorEqualsListener(CalculatorDlg calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        Number number = null;
        switch (action) {
            case 0: {
                calculator.appendNumber(view);
                break;
            }
            case 1: {
                try {
                    // Evaluation needs a complete expression: an operator must already be in the
                    // input and the last key must have been a digit, so "12+" is ignored.
                    if (!calculator.lastIsNumber || !calculator.hasOperator) {
                        break;
                    }
                    // Splits "left<operator>right" and evaluates it
                    String input = calculator.getTvInput().getText().toString();
                    
                    // Splits on the operator character with no limit, and only the first two parts
                    // are read, so "8+2" gives left "8" and right "2". A part that is not a plain
                    // decimal number makes the BigDecimal constructor throw, which the catch below
                    // absorbs.
                    List parts = kotlin.text.StringsKt.split(input, new char[]{calculator.operator}, false, 0);
                    String left = (String) parts.get(0);
                    String right = (String) parts.get(1);
                    
                    BigDecimal leftValue;
                    BigDecimal rightValue;
                    
                    leftValue = new BigDecimal(left);
                    
                    rightValue = new BigDecimal(right);
                    
                    if (calculator.operator == '+') {
                        number = leftValue.add(rightValue);
                    } else if (calculator.operator == '-') {
                        number = leftValue.subtract(rightValue);
                    } else if (calculator.operator == '\u00D7') {
                        number = leftValue.multiply(rightValue);
                    } else if (calculator.operator == '\u00F7') {
                        // Division keeps two decimal places with rounding mode 4, half-up: 10 and
                        // 3 give 3.33, and 2 and 3 give 0.67. A zero divisor throws
                        // ArithmeticException.
                        number = leftValue.divide(rightValue, 2, 4);
                    } else if (calculator.operator == '%') {
                        // The '%' key gives the remainder of the left operand divided by the right:
                        // 7 % 2 gives 1, 10.0 % 4 gives 2.0; a zero divisor throws and is caught.
                        number = leftValue.remainder(rightValue);
                    } else {
                        number = 0;
                    }
                    // Drops the oldest history entry before appending the expression, so the list
                    // keeps its size and works as a rolling window shown one entry per line. An
                    // empty history makes remove(0) throw, which skips the rest of the update.
                    calculator.history.remove(0);
                    calculator.history.add(input);
                    calculator.getShowOut().setText(String.join("\n", calculator.history));
                    if (number == null) {
                        calculator.getTvInput().setText("Error");
                    } else {
                        calculator.getTvInput().setText(number.toString());
                    }
                    // hasDot stays set so a decimal point cannot be appended to the result, and
                    // clearing hasOperator makes equals do nothing further until a new operator is
                    // entered.
                    calculator.hasDot = true;
                    calculator.showingResult = true;
                    calculator.hasOperator = false;
                } catch (Exception e) {
                    e.printStackTrace();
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
