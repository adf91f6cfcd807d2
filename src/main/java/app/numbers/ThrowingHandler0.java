package app.numbers;

import app.common.SqlBuilder;

/**
 * Shared singleton whose a method never returns normally.
 */
public final class ThrowingHandler0 implements u2.d_2 {
    public static final ThrowingHandler0 INSTANCE = new ThrowingHandler0();

    static {
        Class<TargetType> first = TargetType.class;
        Class<TargetType> second = TargetType.class;
        Class<TargetType> third = TargetType.class;
        Class<TargetType> fourth = TargetType.class;
        Class<TargetType> fifth = TargetType.class;
        Class<TargetType> sixth = TargetType.class;
        Class<TargetType> seventh = TargetType.class;
        // Builds eight nested TargetType bindings, TargetTag(1) innermost and tag 8 outermost,
        // once at class initialization.
        SqlBuilder.finish(SqlBuilder.bind(TargetType.class,
                SqlBuilder.withTag(SqlBuilder.bind(seventh,
                SqlBuilder.withTag(SqlBuilder.bind(sixth,
                SqlBuilder.withTag(SqlBuilder.bind(fifth,
                SqlBuilder.withTag(SqlBuilder.bind(fourth,
                SqlBuilder.withTag(SqlBuilder.bind(third, SqlBuilder.withTag(SqlBuilder.bind(second, SqlBuilder.withTag(SqlBuilder.bind(first, new TargetTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    /**
     * Always throws what SqlBuilder.unsupported builds for obj; obj2 is ignored.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw SqlBuilder.unsupported(obj);
    }
}
