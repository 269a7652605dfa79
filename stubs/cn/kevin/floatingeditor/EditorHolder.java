// Stand-in for the app's fork of floatingeditor's cn.kevin.floatingeditor.EditorHolder.
package cn.kevin.floatingeditor;

import java.io.Serializable;

/**
 * What the editor shows: a layout (0 = a plain EditText), the ids of its cancel and submit views
 * (0 = none: the editor adds a send button), the id of its EditText and the hint (null = keep).
 */
public class EditorHolder implements Serializable {
    public final int layoutResId;
    public final int cancelViewId;
    public final int submitViewId;
    public final int editTextId;
    public final String hint;

    public EditorHolder(int layoutResId, int cancelViewId, int submitViewId, int editTextId, String hint) {
        this.layoutResId = layoutResId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
        this.hint = hint;
    }
}
