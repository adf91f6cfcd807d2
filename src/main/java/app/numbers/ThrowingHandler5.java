package app.numbers;

import C.i_2;
import K1.m_2;
import K1.q_2;

public final class ThrowingHandler5 implements u2.d_2 {
    public static final ThrowingHandler5 INSTANCE = new ThrowingHandler5();

    static {
        Class<q_2> first = q_2.class;
        Class<q_2> second = q_2.class;
        // Three nested q_2 bindings, tags 1 to 3 from innermost out, built once at class
        // load.
        i_2.y(i_2.t(q_2.class, i_2.j(i_2.t(second, i_2.j(i_2.t(first, new m_2(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw i_2.k(obj);
    }
}
