/*
 * Margin layout params that add two per-child values, a newLine flag and a gravity int. The
 * no-argument form sizes the child to wrap its content in both directions.
 */
package app.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean newLine;
    public int gravity;

    public FlowLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The other two constructors leave newLine
        // false and gravity 0 by Java field defaults.
        super(-2, -2);
        this.newLine = false;
        this.gravity = 0;
    }

    public FlowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }
}
