package components;

/** Holds the components that factories build from. */
public interface Container {
}
