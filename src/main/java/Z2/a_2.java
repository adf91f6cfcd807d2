/*
 * No-argument function that returns a result, used as an operation's block.
 */
package Z2;

/** A block of work that takes nothing and gives a result. */
public interface a_2 {

    Object invoke();
}
