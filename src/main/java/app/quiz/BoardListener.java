package app.quiz;

/** Told when a word is found on the board or a drag misses. */
public interface BoardListener {
}
