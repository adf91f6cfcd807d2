package l;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field that takes content from input methods. */
public class w_2 extends AppCompatEditText {
    public w_2(Context context) {
        super(context);
    }
}
