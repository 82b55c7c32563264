/*
 * Single-constant enum whose array index equals the digit, so a caller can pass a tapped key's
 * index, e.g. 7 for btn_digit_7, straight on as the digit.
 */
package com.lorrerio;

import com.zj.tax.investigation.R;

public enum CalculatorConstants {
    /**
     * buttonIds are the digit keys 0 to 9, in digit order.
     */
    CALCULATOR(new int[]{R.id.btn_digit_0, R.id.btn_digit_1, R.id.btn_digit_2, R.id.btn_digit_3, R.id.btn_digit_4,
            R.id.btn_digit_5, R.id.btn_digit_6, R.id.btn_digit_7, R.id.btn_digit_8, R.id.btn_digit_9});

    public final int[] buttonIds;

    CalculatorConstants(int[] buttonIds) {
        this.buttonIds = buttonIds;
    }
}
