// Stand-in for progresshint's io.techery.progresshint.addition.widget.SeekBar.
package io.techery.progresshint.addition.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.techery.progresshint.ProgressHintDelegate;

/** A SeekBar whose ProgressHintDelegate turns each progress into a hint shown while dragging. */
public class SeekBar extends android.widget.SeekBar implements ProgressHintDelegate.SeekBarHintDelegateHolder {
    private ProgressHintDelegate hintDelegate;

    public SeekBar(Context context) {
        this(context, null);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The delegate here never receives attrs, so hint attributes set in XML are ignored,
        // unlike in the library's widget.
        hintDelegate = new ProgressHintDelegate(this);
        super.setOnSeekBarChangeListener(hintDelegate);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        if (hintDelegate == null) super.setOnSeekBarChangeListener(l);
        else hintDelegate.setExternalListener(l);
    }

    @Override
    public ProgressHintDelegate getHintDelegate() {
        return hintDelegate;
    }
}
