/*
 * Both references are final, though either may be null and the objects themselves may still
 * change.
 */
package tuples;

/** Two values that belong together, such as a key and its value. */
public final class ValuePair {

    public final Object first;

    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
