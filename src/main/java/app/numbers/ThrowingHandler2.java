package app.numbers;

import app.common.SqlBuilder;

public final class ThrowingHandler2 implements u2.d_2 {
    public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

    static {
        Class<TargetType> first = TargetType.class;
        Class<TargetType> second = TargetType.class;
        // Three nested TargetType bindings, tags 1 to 3 from innermost out, built once at class
        // load.
        SqlBuilder.finish(SqlBuilder.bind(TargetType.class, SqlBuilder.withTag(SqlBuilder.bind(second, SqlBuilder.withTag(SqlBuilder.bind(first, new TargetTag(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw SqlBuilder.unsupported(obj);
    }
}
