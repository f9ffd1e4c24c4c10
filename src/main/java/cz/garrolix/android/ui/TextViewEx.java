/*
 * Adds a setText overload that sets the justification mode on every call, before the text. A later
 * call with justify false therefore turns justification off again.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can justify its text. Justification needs Android 8.0; before that the text is
 * only left-aligned.
 */
public class TextViewEx extends TextView {

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, boolean justify) {
        // setJustificationMode exists only from API 26, so on older versions the flag has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(justify
                    ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
        setText(text);
    }
}
