package K1;

/** Marks a message field with its protobuf tag. */
public interface q_2 {
}
