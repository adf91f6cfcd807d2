package app.common;

import android.content.ClipData;
import android.view.View;

import androidx.core.view.ViewCompat;

/** Starts a drag-and-drop of a view with no flags. */
public final class DragCompat {

    public static boolean startDragAndDrop(View view, ClipData data, View.DragShadowBuilder shadow, Object localState) {
        return ViewCompat.startDragAndDrop(view, data, shadow, localState, 0);
    }
}
