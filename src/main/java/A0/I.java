/*
 * Runs an operation's block once, on whatever thread executes it, and reports the outcome through
 * postValue, which delivers the value on the main thread. Observers of state see 1 after a normal
 * return and 2 after a RuntimeException. Any other Throwable leaves the state unchanged and
 * propagates out of run.
 */
package A0;

import J0.j_2;
import Z2.a_2;

import androidx.lifecycle.MutableLiveData;

/**
 * Runs an operation's block and posts its outcome to the operation's state: 0 in progress,
 * 1 succeeded, 2 failed.
 */
public final class I implements Runnable {

    public final j_2 executor;
    public final D_2 tracer;
    public final String label;
    public final a_2 block;
    public final MutableLiveData state;

    public I(j_2 executor, D_2 tracer, String label, a_2 block, MutableLiveData state) {
        this.executor = executor;
        this.tracer = tracer;
        this.label = label;
        this.block = block;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            block.invoke();
            state.postValue(1);
        } catch (RuntimeException e) {
            state.postValue(2);
        }
    }
}
