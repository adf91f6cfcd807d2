/*
 * Aliases to the generated styleable arrays; the listed indices are valid only while those
 * attribute declarations stay as they are.
 */
package styleables;

import com.example.english.R;

/**
 * The attribute arrays customview.FlowLayout reads by index: attrs (0 gravity, 1 orientation,
 * 2 debugDraw, 4 layoutDirection, 6 maxLines, 7 weightDefault) and layoutParamsAttrs (0 weight,
 * 1 newLine).
 */
public final class FlowLayoutAttrs {
    public static final int[] attrs = R.styleable.WordFlowLayout;
    public static final int[] layoutParamsAttrs = R.styleable.WordFlowLayout_Layout;
}
