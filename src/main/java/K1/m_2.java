/*
 * Carries one field's protobuf tag as an immutable value for the encoders.
 */
package K1;

/** The protobuf tag of one message field. */
public final class m_2 implements q_2 {

    public final int tag;

    public m_2(int tag) {
        this.tag = tag;
    }
}
