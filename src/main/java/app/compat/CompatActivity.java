package app.compat;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.c;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.A_2;

/**
 * AppCompatActivity with registerForActivityResult under the name and argument order the screens
 * call.
 */
public abstract class CompatActivity extends AppCompatActivity {

    public final c p(ActivityResultCallback callback, A_2 contract) {
        return new c(registerForActivityResult(contract, callback));
    }
}
