package j1;

/** An error reported to a callback. */
public class j_2 {
}
