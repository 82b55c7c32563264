/*
 * Holds the typed number as text. Each key method edits the text and then reports, and both
 * listener callbacks receive the same value.
 */
package com.lorrerio;

/**
 * Keeps the number typed on the keypad and reports it after each key.
 */
public class CalculatorPresenter {

    public interface InputListener {
        void onExpression(String text);

        void onCurrentValue(String text);
    }

    private final StringBuilder input = new StringBuilder();
    private InputListener listener;

    public void setOnInputListener(InputListener listener) {
        this.listener = listener;
    }

    public void onDigitBtnClicked(int digit) {
        // A leading zero is replaced, so "0" then "5" gives "5".
        if (input.toString().equals("0")) {
            input.setLength(0);
        }
        input.append(digit);
        report();
    }

    public void onDecimalSepBtnClicked() {
        // Allows at most one separator. A second one is ignored but still reported. On empty input
        // the separator becomes "0.".
        if (input.indexOf(".") < 0) {
            if (input.length() == 0) {
                input.append('0');
            }
            input.append('.');
        }
        report();
    }

    public void onErasedOnce() {
        // Erasing on empty input changes nothing, and "5." erases to "5".
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
        }
        report();
    }

    public void onClearBtnClicked() {
        input.setLength(0);
        report();
    }

    /**
     * Nothing typed reports "0".
     */
    private void report() {
        if (listener == null) {
            return;
        }
        String value = input.length() == 0 ? "0" : input.toString();
        listener.onExpression(value);
        listener.onCurrentValue(value);
    }
}
