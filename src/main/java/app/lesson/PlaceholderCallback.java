/*
 * Overrides c with an empty body, so any error passed to it is ignored.
 */
package app.lesson;

public final class PlaceholderCallback extends j1.b_2 {
    @Override
    public final void c(j1.j_2 error) {
    }
}
