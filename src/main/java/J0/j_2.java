package J0;

import java.util.concurrent.Executor;

/** The executor background operations run on. */
public interface j_2 extends Executor {
}
