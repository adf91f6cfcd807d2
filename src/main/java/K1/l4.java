package K1;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Tasks that are complete from the start. */
public final class l4 {
    public static Task b(Object result) {
        return Tasks.forResult(result);
    }
}
