/*
 * Result of folding number words: g is the next index to read and h the text.
 */
package K;

/** A number word run folded into one token: the index after it and the text it shows. */
public final class k_2 {

    public final int g;

    public final Object h;

    public k_2(int g, Object h) {
        this.g = g;
        this.h = h;
    }
}
