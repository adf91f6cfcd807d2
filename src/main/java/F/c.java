package F;

/** Insets of the four sides. */
public final class c {
    public final int left, top, right, bottom;

    public c(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The larger inset of each side. */
    public static c b(c first, c second) {
        return new c(Math.max(first.left, second.left), Math.max(first.top, second.top),
                Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c)) return false;
        c insets = (c) other;
        return left == insets.left && top == insets.top && right == insets.right && bottom == insets.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
