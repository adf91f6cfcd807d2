package app.numbers;

import C.i_2;
import K1.m_2;
import K1.q_2;

public final class ThrowingHandler1 implements u2.d_2 {
    public static final ThrowingHandler1 INSTANCE = new ThrowingHandler1();

    static {
        Class<q_2> first = q_2.class;
        Class<q_2> second = q_2.class;
        Class<q_2> third = q_2.class;
        Class<q_2> fourth = q_2.class;
        // Five nested q_2 bindings, tag 1 innermost to tag 5 outermost, built once at class
        // initialization.
        i_2.y(i_2.t(q_2.class,
                i_2.j(i_2.t(fourth,
                i_2.j(i_2.t(third, i_2.j(i_2.t(second, i_2.j(i_2.t(first, new m_2(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * Always throws; obj2 is ignored.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw i_2.k(obj);
    }
}
