/*
 * Shares one recognition's state across threads; k and l are AtomicBoolean but typed Object, so
 * users cast them before reading or setting them.
 */
package G0;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One recognition of an ink: h the recognizer, i the ink, j the first candidate once l (done) is
 * set; k (cancelled) is set by StrokeManager.reset while the task still runs.
 */
public final class m_2 {
    public final Object h;
    public final Object i;
    public Object j;
    public final Object k = new AtomicBoolean(false);
    public final Object l = new AtomicBoolean(false);

    public m_2(Object recognizer, Object ink) {
        this.h = recognizer;
        this.i = ink;
    }
}
