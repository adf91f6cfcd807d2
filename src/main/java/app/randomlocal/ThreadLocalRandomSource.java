/*
 * Implements RandomSource by returning the calling thread's ThreadLocalRandom, with no instance
 * state or locking.
 */
package app.randomlocal;

import app.random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {

  @Override
  public final Random getRandom() {
    return ThreadLocalRandom.current();
  }
}
