/*
 * Checks tracer, label and executor for null, starts an A0.I task holding them, the block and a
 * MutableLiveData starting at 0 through TaskLauncher, and returns a fresh A0.D_2 rather than the
 * tracer given.
 */
package app.numbers;

public abstract class TraceUtils {
    public static final A0.D_2 startTrace(A0.D_2 tracer, String label, J0.j_2 executor, Z2.a_2 block) {
        runtime.RuntimeChecks.checkNotNullParameter(tracer, "tracer");
        runtime.RuntimeChecks.checkNotNullParameter(label, "label");
        runtime.RuntimeChecks.checkNotNullParameter(executor, "executor");
        androidx.lifecycle.MutableLiveData state = new androidx.lifecycle.MutableLiveData(0);
        TaskLauncher.launch(new A0.I(executor, tracer, label, block, state));
        return new A0.D_2();
    }
}
