/*
 * Contract for turning a Container into one untyped component.
 */
package components;

/** Builds a component from the container. */
public interface Factory {

    Object create(Container container);
}
