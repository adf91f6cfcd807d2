/*
 * Holds immutable left, top, right and bottom insets with value equality, converts to and from
 * platform Insets, and combines two values edge by edge. The max, min and fromInsets factories all
 * go through create, which reuses ZERO for all-zero input.
 */
package app.compat;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each edge, so (4,0,2,8) and (1,5,2,3) give (4,5,2,8).
     */
    static public EdgeInsets maxDecorInsets(EdgeInsets first, EdgeInsets second) {
        return create(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    /**
     * Takes the smaller value on each edge, so the same pair gives (1,0,2,3).
     */
    public static EdgeInsets minDecorInsets(EdgeInsets first, EdgeInsets second) {
        return create(Math.min(first.left, second.left), Math.min(first.top, second.top), Math.min(first.right, second.right), Math.min(first.bottom, second.bottom));
    }

    // All-zero insets share the ZERO instance.
    public static EdgeInsets create(int left, int top, int right, int bottom) {
        // The OR is zero only when every edge is zero, because any set bit in any edge survives
        // it. Negative values count as nonzero too.
        if ((((left | top) | right) | bottom) != 0) {
            return new EdgeInsets(left, top, right, bottom);
        }
        return ZERO;
    }

    static public EdgeInsets fromInsets(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return CompatHelper.createInsets(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && EdgeInsets.class == obj.getClass()) {
            EdgeInsets edgeInsets = (EdgeInsets) obj;
            if (this.bottom == edgeInsets.bottom && this.left == edgeInsets.left && this.right == edgeInsets.right && this.top == edgeInsets.top) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the edges in the order left, top, right, bottom with multiplier 31. Int
        // overflow wraps around, which does no harm for hashing.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
