package u2;

/** Names one field of an encoded message. */
public final class c {
}
