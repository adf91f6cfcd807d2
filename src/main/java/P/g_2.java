/*
 * Accessors for content committed by an input method: description, URI, link, raw object and a
 * request for read permission.
 */
package P;

import android.content.ClipDescription;
import android.net.Uri;

/** Content that an input method commits: a() its description, d() its URI, g() its link, c() the raw info, f() asks for read access. */
public interface g_2 {
    ClipDescription a();

    Object c();

    Uri d();

    void f();

    Uri g();
}
