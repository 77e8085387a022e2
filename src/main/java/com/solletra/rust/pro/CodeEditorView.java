/*
 * Wraps an EditText for plain input and the code editor. One TextWatcher is registered for the
 * editor's whole life and forwards each callback to the public textChangeListener. That field can
 * be replaced or set to null at any time without re-registering. The other methods expose the
 * hint, the scroll position and the background.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 编辑框（代码编辑器也用它）。textChangeListener 收到文字变化。
 */
public class CodeEditorView extends StyledText {
    /**
     * While this is null, text changes are ignored.
     */
    public TextWatcher textChangeListener;

    public CodeEditorView(Context context) {
        super(context, new EditText(context));
        setClickable();
        // The forwarding watcher checks the field at every event instead of capturing it, so a
        // later assignment takes effect immediately.
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    public EditText getView() {
        return (EditText) view;
    }

    public EditText getEditText() {
        return getView();
    }

    public void setHint(String hint) {
        getEditText().setHint(hint);
    }

    public int getScrollY() {
        // This is the EditText's own scroll offset, not that of an outer container.
        return view.getScrollY();
    }

    public void setScrollY(int y) {
        view.setScrollY(y);
    }

    /** 不显示边框时去掉编辑框的底线背景。 */
    public void setBorderVisible(boolean visible) {
        // Passing true does nothing, and a removed background is not restored.
        if (!visible) {
            view.setBackground(null);
        }
    }
}
