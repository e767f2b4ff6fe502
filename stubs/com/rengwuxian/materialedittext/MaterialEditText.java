// Stand-in for com.rengwuxian.materialedittext.MaterialEditText: the served library (2.1.4) is built
// on the support library's AppCompatEditText, which has no place in this androidx build. The
// callers use it as an EditText (text, error, listeners), which this is.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
