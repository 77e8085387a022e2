/*
 * TextWatcher for the code editor. onTextChanged records the end of the changed range in the
 * activity's position field and flags whole-text replacements. afterTextChanged stores the text
 * and then inspects the line around that position. A search runs only when the key differs from
 * lastQuery, so typing the value does not query again.
 */
package com.solletra.rust.pro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入时记下光标位置；光标所在行是新的"键:"时查它可取的值，不是"键:值"行时收起值列表。
 * 整篇换掉（载入、高亮、转换）不算输入。
 */
public class EditorTextListener implements TextWatcher {
    private final DaimbjActivity activity;
    private boolean whole;

    public EditorTextListener(DaimbjActivity activity) {
        this.activity = activity;
    }

    /** text 里 position 所在行的起止位置 */
    public static int[] lineAt(String text, int position) {
        // The position is clamped to the text first. For example, text 'a:1\nb:2' at position 5
        // gives {4, 7}, the bounds of 'b:2'. At position 0, lastIndexOf with -1 returns -1, so the
        // start is 0.
        int p = Math.max(0, Math.min(position, text.length()));
        int end = text.indexOf('\n', p);
        return new int[]{text.lastIndexOf('\n', p - 1) + 1, end < 0 ? text.length() : end};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 变化后的位置在 onTextChanged 里才知道
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change starting at 0 that covers the whole new text, as when setText loads content,
        // counts as whole. afterTextChanged then stores the text but skips the lookup.
        whole = start == 0 && count == s.length();
        activity.position = start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        activity.lastInput = text;
        if (whole) {
            return;
        }
        int[] line = lineAt(text, activity.position);
        String current = text.substring(line[0], line[1]);
        // Comment lines starting with # never trigger a search. A line without a colon clears
        // lastQuery, so coming back to the same key later searches again.
        if (current.contains(":") && !current.startsWith("#")) {
            String key = StringUtil.between("§开头§" + current, "§开头§", ":").trim();
            if (!key.equals(activity.lastQuery)) {
                activity.lastQuery = key;
                activity.searchAsync(key);
            }
        } else {
            activity.lastQuery = "";
            activity.hideMessagePanel();
        }
    }
}
