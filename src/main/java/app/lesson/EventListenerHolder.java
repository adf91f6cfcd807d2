package app.lesson;

import androidx.fragment.app.E_2;

import app.compat.CompatActivity;
import app.events.ChangeCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a listener list that can change while it is being iterated, along with an enabled flag and
 * its owner.
 */
public final class EventListenerHolder {
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public ChangeCallback callback;
    public int kind;
    public Object owner;

    public EventListenerHolder(boolean enabled) {
        this.listeners = new CopyOnWriteArrayList();
        this.enabled = enabled;
    }

    public EventListenerHolder(CompatActivity fragmentActivity, int kind) {
        this(true);
        this.kind = kind;
        this.owner = fragmentActivity;
    }

    /**
     * Fragment owners start disabled and always get kind 3. Activity owners start enabled with the
     * given kind.
     */
    public EventListenerHolder(E_2 fragment) {
        this(false);
        this.kind = 3;
        this.owner = fragment;
    }
}
