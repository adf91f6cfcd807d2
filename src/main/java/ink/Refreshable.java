/*
 * Lets callbacks ask a view to redraw without knowing its class.
 */
package ink;

public interface Refreshable {
    public void refresh();
}
