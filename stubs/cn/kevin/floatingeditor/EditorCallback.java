// Stand-in for floatingeditor's cn.kevin.floatingeditor.EditorCallback.
package cn.kevin.floatingeditor;

import android.view.ViewGroup;

/** Told when the editor is shown (its root), when the text is sent, and when it is closed without sending. */
public interface EditorCallback {
    void onCancel();

    void onSubmit(String content);

    void onAttached(ViewGroup rootView);
}
