/*
 * Static helpers for describing encoder fields: t pairs a property type with its value, j yields
 * the tag object for the next field, and the error helpers build UnsupportedOperationException for
 * missing encoders or listener classes.
 */
package C;

import K1.m_2;

import java.util.AbstractMap;

/** Builds the field descriptors of the log-message encoders, each field with its protobuf tag. */
public final class i_2 {

    /** A field property: the property type and its value. */
    public static Object t(Class propertyType, Object value) {
        return new AbstractMap.SimpleImmutableEntry(propertyType, value);
    }

    /** The tag of the next field, once the previous field is built. */
    public static Object j(Object previousField, int tag) {
        return new m_2(tag);
    }

    /** Ends a descriptor chain; the descriptors are only built, not kept. */
    public static void y(Object lastField) {
    }

    /** The error for a message that has no encoder in this build. */
    public static RuntimeException k(Object message) {
        // message must not be null, since getClass on null throws NullPointerException before the
        // error is built.
        return new UnsupportedOperationException("No encoder for " + message.getClass().getName());
    }

    /** The error for a listener whose class is not in this build. */
    public static RuntimeException l(java.util.ArrayList listeners, int index) {
        // index must lie within listeners, or get throws IndexOutOfBoundsException instead of
        // returning the error.
        return new UnsupportedOperationException("No listener class for " + listeners.get(index));
    }
}
