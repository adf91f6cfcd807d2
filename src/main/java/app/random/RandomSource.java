/*
 * Subclasses decide which Random instance callers get from getRandom.
 */
package app.random;

import java.util.Random;

/** Where random numbers come from. */
public abstract class RandomSource {

    public abstract Random getRandom();
}
