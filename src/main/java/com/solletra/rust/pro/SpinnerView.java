/*
 * Wraps an Android Spinner backed by an ArrayAdapter of strings. Items are added, replaced or
 * cleared through the adapter. Selection callbacks are forwarded to the public selectListener
 * field, which may be assigned or replaced at any time after construction.
 */
package com.solletra.rust.pro;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 下拉框。选中项变化交给 selectListener。
 */
public class SpinnerView extends ViewComponent {
    public AdapterView.OnItemSelectedListener selectListener;
    private final ArrayAdapter<String> adapter;

    public SpinnerView(Context context) {
        super(context, new Spinner(context));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new ArrayList<>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getSpinner().setAdapter(adapter);
        // The spinner keeps this one fixed listener, which reads selectListener on every callback.
        // Assigning the field later takes effect without registering again, and while it is null
        // events are dropped.
        getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
                if (selectListener != null) {
                    selectListener.onItemSelected(parent, v, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (selectListener != null) {
                    selectListener.onNothingSelected(parent);
                }
            }
        });
    }

    public Spinner getSpinner() {
        return (Spinner) view;
    }

    public void addItem(String item) {
        adapter.add(item);
    }

    public void clearItems() {
        adapter.clear();
    }

    /**
     * Clears first, so the spinner ends up holding exactly the entries parseItems returns for the
     * text.
     */
    public void setItems(String items) {
        adapter.clear();
        adapter.addAll(Arrays.asList(parseItems(items)));
    }

    public String getItem(int index) {
        // Out-of-range indexes, including -1 when nothing is selected, give "" instead of
        // throwing.
        return index >= 0 && index < adapter.getCount() ? adapter.getItem(index) : "";
    }

    public int getSelectedIndex() {
        // Returns AdapterView.INVALID_POSITION (-1) when nothing is selected, which getItem turns
        // into "".
        return getSpinner().getSelectedItemPosition();
    }
}
