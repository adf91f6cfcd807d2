/*
 * Plain holder with two public fields, both null until assigned.
 */
package o2;

import com.google.android.material.internal.CheckableImageButton;

/** An end icon of a text field: j its button, o its tint. */
public class u_2 {
    public CheckableImageButton j;
    public Object o;
}
