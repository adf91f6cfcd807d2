package app.lesson;

/**
 * The screen a RateDialog closes: MainActivity.
 */
public interface DialogHost {
}
