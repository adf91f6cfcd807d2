/*
 * Empty ActionSpec subtype naming the argument kind of the set-progress action.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class SetProgressActionType extends ActionSpec {}
