package androidx.lifecycle;

/** The observable state of a background operation: 0 in progress, 1 succeeded, 2 failed. */
public class y_2 extends MutableLiveData {

    public y_2(int state) {
        super(state);
    }
}
