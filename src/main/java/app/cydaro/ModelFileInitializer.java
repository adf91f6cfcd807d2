/*
 * Loading this class builds one hg instance and keeps no reference.
 */
package app.cydaro;

import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

public final class ModelFileInitializer {
  static {
    new hg("ModelFileHelper", 26);
  }
}
