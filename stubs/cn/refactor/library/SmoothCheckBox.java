// Stand-in for cn.refactor.library:SmoothCheckBox (not served): an animated check box; here a
// plain View that keeps its checked state and toggles it on a tap (no animation), shown as a grey box that
// turns green when checked.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SmoothCheckBox extends View {
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked, true));
        setBackgroundColor(0xFFBDBDBD);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * The animate argument is ignored here; the library's check box animates the change when it is
     * true.
     */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        setBackgroundColor(checked ? 0xFF43A047 : 0xFFBDBDBD);
    }
}
