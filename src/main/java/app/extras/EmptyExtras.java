/*
 * Declares a KeyedStore subclass plus one shared EMPTY instance built with 2.
 */
package app.extras;

import store.KeyedStore;

public final class EmptyExtras extends KeyedStore {
  public static final EmptyExtras EMPTY = new EmptyExtras(2);
  public EmptyExtras(int i) {
    super(i);
  }
}
