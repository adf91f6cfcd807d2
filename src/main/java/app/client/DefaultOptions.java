/*
 * A stateless options value with one shared instance, created when the class is loaded. It has no
 * fields, so equals treats any two DefaultOptions as equal and hashCode returns one constant for
 * all of them, which keeps the two methods consistent.
 */
package app.client;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class DefaultOptions {
    public static final DefaultOptions instance;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DefaultOptions)) {
            return false;
        }
        return Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null) &&
                Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash comes from a fixed nine-slot array of false and null values, so it never varies
        // between instances.
        Object[] values = new Object[9];
        Boolean no = Boolean.FALSE;
        values[0] = no;
        values[1] = no;
        values[2] = null;
        values[3] = no;
        values[4] = no;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }

    public DefaultOptions() {

    }

    static {
        DefaultOptions options = new DefaultOptions();
        instance = options;
    }
}
