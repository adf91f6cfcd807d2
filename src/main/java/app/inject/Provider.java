/*
 * Declares no members; it only gives ValueProvider a name in this package.
 */
package app.inject;

import providers.ValueProvider;

public interface Provider extends ValueProvider {}
