/*
 * Returns whatever Random the ThreadLocalValue field's get yields; the holder is built once per
 * instance.
 */
package app.random;

import locals.ThreadLocalValue;

import java.util.Random;

public final class DefaultRandomSource extends RandomSource {
  public final ThreadLocalValue randomProvider;

  public DefaultRandomSource() {
    this.randomProvider = new ThreadLocalValue(1);
  }

  @Override
  public final Random getRandom() {
    return (Random) randomProvider.get();
  }
}
