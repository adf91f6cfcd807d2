/*
 * Empty ActionSpec subtype naming the argument kind of the move-window action.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class MoveWindowActionType extends ActionSpec {}
