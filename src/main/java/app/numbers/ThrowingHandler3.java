package app.numbers;

import app.common.SqlBuilder;

public final class ThrowingHandler3 implements u2.d_2 {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        // A single TargetType binding with tag 1 and no nesting.
        SqlBuilder.finish(SqlBuilder.bind(TargetType.class, new TargetTag(1)));
    }

    /**
     * Always throws.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw SqlBuilder.unsupported(obj);
    }
}
