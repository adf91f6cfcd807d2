package accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** The command an {@link AccessibilityActionCompat} runs when it is performed. */
public interface ActionTransformer extends AccessibilityViewCommand {
}
