package app.numbers;

import C.i_2;
import K1.m_2;
import K1.q_2;

public final class ThrowingHandler7 implements u2.d_2 {
    public static final ThrowingHandler7 INSTANCE = new ThrowingHandler7();

    static {
        Class<q_2> first = q_2.class;
        // Two nested q_2 bindings, tag 1 inner and tag 2 outer, built once.
        i_2.y(i_2.t(q_2.class, i_2.j(i_2.t(first, new m_2(1)), 2)));
    }

    /**
     * Always throws; obj2 is unused.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw i_2.k(obj);
    }
}
