/*
 * A TextView that marks itself selected in every constructor. TextView's marquee scrolling runs
 * only while the view is selected, so a marquee-ellipsized label keeps scrolling even without
 * focus.
 */
package org.Evrivex.MBit.VideoStatus.CommonData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        this.setSelected(true);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSelected(true);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        this.setSelected(true);
    }
}
