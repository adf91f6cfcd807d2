/*
 * Singleton u2.d_2 whose method a always throws what C.i_2.k builds from pojo and ignores encoder;
 * class initialization first passes C.i_2.y a chain of C.i_2.t calls six deep.
 */
package app.numbers;

import K1.m_2;
import K1.q_2;

public final class ErrorThrower2 implements u2.d_2 {
    public static final ErrorThrower2 INSTANCE = new ErrorThrower2();

    static {
        C.i_2.y(C.i_2.t(q_2.class,
                C.i_2.j(C.i_2.t(q_2.class,
                C.i_2.j(C.i_2.t(q_2.class,
                C.i_2.j(C.i_2.t(q_2.class, C.i_2.j(C.i_2.t(q_2.class, C.i_2.j(C.i_2.t(q_2.class, new m_2(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(final Object pojo, final Object encoder) {
        throw C.i_2.k(pojo);
    }
}
