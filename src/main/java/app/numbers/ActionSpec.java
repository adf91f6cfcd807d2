package app.numbers;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Base of the argument types of accessibility actions. */
public abstract class ActionSpec extends AccessibilityViewCommand.CommandArguments {
}
