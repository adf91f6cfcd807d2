/*
 * Empty ActionSpec subtype naming the argument kind of HTML element navigation actions.
 */
package accessibility;

import app.numbers.ActionSpec;

public abstract class HtmlElementActionType extends ActionSpec {}
