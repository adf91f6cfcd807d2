/*
 * Plain mutable holder; every int starts at zero, so orientation defaults to 0.
 */
package flow;

/**
 * Settings of one flow layout and the room it was measured with. Orientation 0 fills lines left
 * to right and stacks them downwards; 1 fills them top to bottom.
 */
public final class FlowLayoutConfig {
    public int orientation, maxLines, gravity, layoutDirection, availableWidth, availableHeight;
}
