/*
 * A StyledText around a Switch or other CompoundButton that forwards checked-state changes to
 * checkListener. The field is read at each change, so it may be assigned later.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 开关。点击交给 listener，状态变化交给 checkListener。
 */
public class SwitchView extends StyledText {
    public CompoundButton.OnCheckedChangeListener checkListener;

    public SwitchView(Context context) {
        this(context, new Switch(context));
    }

    SwitchView(Context context, CompoundButton button) {
        super(context, button);
        setClickable();
        button.setOnCheckedChangeListener((b, checked) -> {
            if (checkListener != null) {
                checkListener.onCheckedChanged(b, checked);
            }
        });
    }

    /**
     * When the state actually changes, CompoundButton fires the change listener, so checkListener
     * also runs for changes made in code.
     */
    public void setChecked(boolean checked) {
        ((CompoundButton) view).setChecked(checked);
    }

    public boolean isChecked() {
        return ((CompoundButton) view).isChecked();
    }
}
