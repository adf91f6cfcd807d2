package Q;

import java.util.ArrayList;

/** The system bar insets last seen (c_2 shown, d ignoring visibility) and the callbacks b (Q.a_2) told of changes. */
public class d_2 {
    public final ArrayList b = new ArrayList();
    public F.c c_2;
    public F.c d;
}
