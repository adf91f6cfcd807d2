/*
 * Builder contract for view content: set the link and extras, then call build().
 */
package N;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Builds the content handed to a view: i() sets its link, build() makes it. */
public interface c {
    void i(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
