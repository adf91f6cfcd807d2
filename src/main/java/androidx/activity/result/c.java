package androidx.activity.result;

/**
 * An ActivityResultLauncher under the name the screens use; a() launches it.
 */
public final class c {
    public final ActivityResultLauncher launcher;

    public c(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void a(Object input) {
        launcher.launch(input);
    }
}
