/*
 * TextWatcher adapter that leaves the before and on-change hooks empty and forwards each
 * afterTextChanged event to one abstract method, so implementers write only a single callback.
 */
package com.velvefen.area.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class AfterTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    };

    @Override
    public void afterTextChanged(Editable editable) {
        onAfterTextChanged(editable);
    }

    // 紧跟着这个方法写一个抽象方法，让用到本类的控件实现方法
    public abstract void onAfterTextChanged(Editable editable);
}
