/*
 * Keeps the field on one line with a single input filter that strips every newline from typed or
 * pasted text before it is inserted.
 */
package io.zaldatro.app.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A one-line text field: newlines typed or pasted are dropped.
 */
public class NoNewlineEditText extends EditText {

    public NoNewlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set before, including one from an XML maxLength
        // attribute.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // A null return keeps the input as given; otherwise the stripped copy replaces it, so
            // "a\nb" goes in as "ab".
            return text.indexOf('\n') < 0 ? null : text.replace("\n", "");
        }});
    }
}
