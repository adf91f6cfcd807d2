/*
 * Holds one surface's chosen model and recognizer, filled in later by callers, beside the single
 * shared model manager taken at construction.
 */
package A0;

import digitalink.InkModelManager;

/**
 * The models of one drawing surface: h the model of the chosen language, i its recognizer, j the
 * manager that downloads models.
 */
public final class V_2 {
    public Object h;
    public Object i;
    public final Object j = InkModelManager.getInstance();

    public V_2(int kind) {
    }
}
