/*
 * Collects the clip, source, link and extras in public fields and turns them into a new
 * ContentInfoCompat on each build() call.
 */
package N;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Builds a ContentInfoCompat from h (the clip) and i (its source). */
public class d_2 implements c {
    public ClipData h;
    public int i;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void i(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        // The link and extras stay null until i() or setExtras runs; both builder setters accept
        // null.
        return new ContentInfoCompat.Builder(h, i).setLinkUri(linkUri).setExtras(extras).build();
    }
}
