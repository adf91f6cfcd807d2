package app.numbers;

/** Base of the array helpers. */
public abstract class ArrayUtilsBase {
}
