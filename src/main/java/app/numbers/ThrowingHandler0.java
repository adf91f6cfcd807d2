package app.numbers;

import C.i_2;
import K1.m_2;
import K1.q_2;

/**
 * Shared singleton whose a method never returns normally.
 */
public final class ThrowingHandler0 implements u2.d_2 {
    public static final ThrowingHandler0 INSTANCE = new ThrowingHandler0();

    static {
        Class<q_2> first = q_2.class;
        Class<q_2> second = q_2.class;
        Class<q_2> third = q_2.class;
        Class<q_2> fourth = q_2.class;
        Class<q_2> fifth = q_2.class;
        Class<q_2> sixth = q_2.class;
        Class<q_2> seventh = q_2.class;
        // Builds eight nested q_2 bindings, m_2(1) innermost and tag 8 outermost,
        // once at class initialization.
        i_2.y(i_2.t(q_2.class,
                i_2.j(i_2.t(seventh,
                i_2.j(i_2.t(sixth,
                i_2.j(i_2.t(fifth,
                i_2.j(i_2.t(fourth,
                i_2.j(i_2.t(third, i_2.j(i_2.t(second, i_2.j(i_2.t(first, new m_2(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    /**
     * Always throws what i_2.k builds for obj; obj2 is ignored.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw i_2.k(obj);
    }
}
