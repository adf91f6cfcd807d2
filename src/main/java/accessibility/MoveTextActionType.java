/*
 * Empty ActionSpec subtype naming the argument kind of granularity-based text movement actions.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class MoveTextActionType extends ActionSpec {}
