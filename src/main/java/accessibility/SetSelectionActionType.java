/*
 * Empty ActionSpec subtype naming the argument kind of the set-selection action.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class SetSelectionActionType extends ActionSpec {}
