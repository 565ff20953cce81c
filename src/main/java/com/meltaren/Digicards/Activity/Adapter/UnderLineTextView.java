/*
 * A text view that draws its text underlined by setting the underline paint flag in both
 * constructors.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderLineTextView  extends AppCompatTextView {

    public UnderLineTextView(Context context) {
        super(context);
        setPaintFlags (Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * This is the constructor used when the view is inflated from XML, with attrs holding the
     * layout's attributes.
     */
    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags (Paint.UNDERLINE_TEXT_FLAG);
    }
}
