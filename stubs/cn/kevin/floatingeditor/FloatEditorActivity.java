// Stand-in for floatingeditor's cn.kevin.floatingeditor.FloatEditorActivity (needs a manifest entry).
package cn.kevin.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom input bar over the calling screen: the holder's layout (or a plain EditText) and a send
 * button. Send (button, submit view or the IME send action) hands the text to onSubmit; back, the
 * cancel view or a tap above the bar calls onCancel. Either way the activity finishes.
 */
public class FloatEditorActivity extends Activity {
    public static final String KEY_EDITOR_HOLDER = "editor_holder";
    private static EditorCallback sCallback;
    private EditorCallback callback;
    private EditText editText;
    private boolean done;

    public static void openEditor(Context context, EditorCallback editorCallback, EditorHolder holder) {
        sCallback = editorCallback;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        intent.putExtra(KEY_EDITOR_HOLDER, holder);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        callback = sCallback;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditorHolder holder = (EditorHolder) getIntent().getSerializableExtra(KEY_EDITOR_HOLDER);
        if (holder == null) holder = new EditorHolder(0, 0, 0, 0, null);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        bar.setClickable(true);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View content = holder.layoutResId != 0 ? LayoutInflater.from(this).inflate(holder.layoutResId, bar, false) : null;
        if (content != null) {
            bar.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View found = holder.editTextId != 0 ? content.findViewById(holder.editTextId) : null;
            if (found instanceof EditText) editText = (EditText) found;
            else if (content instanceof EditText) editText = (EditText) content;
        }
        if (editText == null) {
            editText = new EditText(this);
            bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (holder.hint != null) editText.setHint(holder.hint);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        View submitView = holder.submitViewId != 0 ? root.findViewById(holder.submitViewId) : null;
        if (submitView == null) {
            Button send = new Button(this);
            send.setText("\u53d1\u9001"); // 发送
            bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            submitView = send;
        }
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        View cancelView = holder.cancelViewId != 0 ? root.findViewById(holder.cancelViewId) : null;
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        setContentView(root);
        editText.requestFocus();
        if (callback != null) callback.onAttached(root);
    }

    private void submit() {
        if (done) return;
        done = true;
        if (callback != null) callback.onSubmit(editText.getText().toString());
        finish();
    }

    private void cancel() {
        if (done) return;
        done = true;
        if (callback != null) callback.onCancel();
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && sCallback == callback) sCallback = null;
    }
}
