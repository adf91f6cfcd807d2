/*
 * Empty ActionSpec subtype recorded as the argument class of the set-text action.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class ShowTextActionType extends ActionSpec {}
