package app.compat;

import androidx.core.content.ContextCompat;

/** ContextCompat's permission check under the name the quiz uses. */
public class PermissionCompat extends ContextCompat {
}
