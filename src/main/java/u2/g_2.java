/*
 * Each method returns a g_2, so calls can be chained; both may throw IOException.
 */
package u2;

import java.io.IOException;

/** Takes the single value of an encoded field. */
public interface g_2 {

    g_2 b(String value) throws IOException;

    g_2 c(boolean value) throws IOException;
}
