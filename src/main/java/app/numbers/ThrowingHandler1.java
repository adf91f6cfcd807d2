package app.numbers;

import app.common.SqlBuilder;

public final class ThrowingHandler1 implements u2.d_2 {
    public static final ThrowingHandler1 INSTANCE = new ThrowingHandler1();

    static {
        Class<TargetType> first = TargetType.class;
        Class<TargetType> second = TargetType.class;
        Class<TargetType> third = TargetType.class;
        Class<TargetType> fourth = TargetType.class;
        // Five nested TargetType bindings, tag 1 innermost to tag 5 outermost, built once at class
        // initialization.
        SqlBuilder.finish(SqlBuilder.bind(TargetType.class,
                SqlBuilder.withTag(SqlBuilder.bind(fourth,
                SqlBuilder.withTag(SqlBuilder.bind(third, SqlBuilder.withTag(SqlBuilder.bind(second, SqlBuilder.withTag(SqlBuilder.bind(first, new TargetTag(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * Always throws; obj2 is ignored.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw SqlBuilder.unsupported(obj);
    }
}
