package A0;

/** A background operation's handle (and the tracer that labels it). */
public class D_2 {
}
