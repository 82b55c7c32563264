/*
 * Container filled from XML. The two-argument constructor is the one layout inflation calls.
 * onFinishInflate runs after the children exist and attaches the erase key's click handler.
 */
package com.lorrerio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zj.tax.investigation.R;

/**
 * The keypad laid out in the layout; it reports taps on its erase key.
 */
public class CalculatorKeypad extends LinearLayout {

    public interface OnEraseListener {
        void onErase();
    }

    private OnEraseListener eraseListener;

    public CalculatorKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEraseListener(OnEraseListener listener) {
        eraseListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.btn_erase).setOnClickListener(v -> {
            // A tap with no listener set is ignored.
            if (eraseListener != null) {
                eraseListener.onErase();
            }
        });
    }
}
