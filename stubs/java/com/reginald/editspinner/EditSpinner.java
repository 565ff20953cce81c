// Stand-in for the library EditSpinner (com.reginald.editspinner), written from the app's calls,
// not the library's source: an editable text field that drops down its adapter's suggestions.
package com.reginald.editspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class EditSpinner extends AppCompatAutoCompleteTextView {

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
        setOnClickListener(v -> {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                showDropDown();
            }
        });
    }
}
