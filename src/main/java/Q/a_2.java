/*
 * Holds a mutable list of inset listeners shared by its users.
 */
package Q;

import java.util.ArrayList;

/** A group of inset listeners, a. */
public class a_2 {
    public final ArrayList a = new ArrayList();
}
