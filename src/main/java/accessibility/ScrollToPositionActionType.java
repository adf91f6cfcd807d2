/*
 * Empty ActionSpec subtype naming the argument kind of the scroll-to-position action.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class ScrollToPositionActionType extends ActionSpec {}
