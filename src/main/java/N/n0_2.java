package N;

/** The insets of each type mask: f() as shown, g() ignoring visibility. */
public abstract class n0_2 {
    public abstract F.c f(int typeMask);

    public abstract F.c g(int typeMask);
}
