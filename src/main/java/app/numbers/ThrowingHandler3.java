package app.numbers;

import C.i_2;
import K1.m_2;
import K1.q_2;

public final class ThrowingHandler3 implements u2.d_2 {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        // A single q_2 binding with tag 1 and no nesting.
        i_2.y(i_2.t(q_2.class, new m_2(1)));
    }

    /**
     * Always throws.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        throw i_2.k(obj);
    }
}
