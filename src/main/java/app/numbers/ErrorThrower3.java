/*
 * Singleton u2.d_2 whose method a always throws what C.i_2.k builds from pojo; class
 * initialization first passes C.i_2.y a C.i_2.t chain four deep.
 */
package app.numbers;

import K1.m_2;
import K1.q_2;

public final class ErrorThrower3 implements u2.d_2 {
    public static final ErrorThrower3 INSTANCE = new ErrorThrower3();

    static {
        C.i_2.y(C.i_2.t(q_2.class, C.i_2.j(C.i_2.t(q_2.class, C.i_2.j(C.i_2.t(q_2.class, C.i_2.j(C.i_2.t(q_2.class, new m_2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(final Object pojo, final Object encoder) {
        throw C.i_2.k(pojo);
    }
}
