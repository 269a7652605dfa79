// Stand-in for progresshint's io.techery.progresshint.ProgressHintDelegate.
package io.techery.progresshint;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

/**
 * Asks its SeekBarHintAdapter for a hint on every progress change and shows it in a small popup
 * above the thumb while the user drags. The seek bar's own listener is still called.
 */
public class ProgressHintDelegate implements OnSeekBarChangeListener {
    public interface SeekBarHintAdapter {
        String getHint(SeekBar seekBar, int progress);
    }

    public interface SeekBarHintDelegateHolder {
        ProgressHintDelegate getHintDelegate();
    }

    private final SeekBar seekBar;
    private OnSeekBarChangeListener externalListener;
    private SeekBarHintAdapter hintAdapter = new SeekBarHintAdapter() {
        @Override
        public String getHint(SeekBar seekBar, int progress) {
            return String.valueOf(progress);
        }
    };
    private PopupWindow popup;
    private TextView popupText;
    private String hint = "";

    public ProgressHintDelegate(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setHintAdapter(SeekBarHintAdapter hintAdapter) {
        this.hintAdapter = hintAdapter;
    }

    /** The last hint the adapter gave. */
    public String getHint() {
        return hint;
    }

    public void setExternalListener(OnSeekBarChangeListener listener) {
        externalListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        hint = hintAdapter != null ? hintAdapter.getHint(bar, progress) : String.valueOf(progress);
        if (popup != null && popup.isShowing()) {
            popupText.setText(hint);
            place(true);
        }
        if (externalListener != null) externalListener.onProgressChanged(bar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // This stub always builds a plain dark TextView popup and sets its look in code, whereas
        // the library's delegate takes the popup's layout and style from attributes.
        if (popup == null) {
            popupText = new TextView(bar.getContext());
            popupText.setTextColor(0xFFFFFFFF);
            popupText.setGravity(Gravity.CENTER);
            int p = (int) (6 * bar.getResources().getDisplayMetrics().density);
            popupText.setPadding(p * 2, p, p * 2, p);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(p);
            popupText.setBackground(bg);
            popup = new PopupWindow(popupText, -2, -2);
        }
        popupText.setText(hintAdapter != null ? hintAdapter.getHint(bar, bar.getProgress()) : hint);
        if (bar.getWindowToken() != null) place(false);
        if (externalListener != null) externalListener.onStartTrackingTouch(bar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Here the popup is always dismissed when dragging stops; the library can keep it shown
        // through its popupAlwaysShown setting.
        if (popup != null) popup.dismiss();
        if (externalListener != null) externalListener.onStopTrackingTouch(bar);
    }

    private void place(boolean update) {
        popupText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = popupText.getMeasuredWidth(), h = popupText.getMeasuredHeight();
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int max = Math.max(1, seekBar.getMax());
        int x = seekBar.getPaddingLeft() + track * seekBar.getProgress() / max - w / 2;
        int y = -seekBar.getHeight() - h;
        if (update) popup.update(seekBar, x, y, -1, -1);
        else popup.showAsDropDown(seekBar, x, y);
    }
}
