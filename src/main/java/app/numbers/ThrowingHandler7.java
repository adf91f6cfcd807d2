package app.numbers;

import app.common.SqlBuilder;

public final class ThrowingHandler7 implements u2.d_2 {
    public static final ThrowingHandler7 INSTANCE = new ThrowingHandler7();

    static {
        Class<TargetType> first = TargetType.class;
        // Two nested TargetType bindings, tag 1 inner and tag 2 outer, built once.
        SqlBuilder.finish(SqlBuilder.bind(TargetType.class, SqlBuilder.withTag(SqlBuilder.bind(first, new TargetTag(1)), 2)));
    }

    /**
     * Always throws; obj2 is unused.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw SqlBuilder.unsupported(obj);
    }
}
