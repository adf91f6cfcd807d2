/*
 * Handles a dialog button on a PracticeDetail screen. Whatever kind it was built with, a click
 * finishes that screen. The button index (which) is never consulted.
 */
package app.lesson;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.example.english.PracticeDetail;

public final class PracticeDetailDialogClick implements DialogInterface.OnClickListener {
    public final int kind;
    public final PracticeDetail detail;

    public PracticeDetailDialogClick(@NonNull PracticeDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 and the default branch both call finish, so every button wired to this listener
        // closes the screen.
        switch (kind) {
            case 0 -> {
                {
                    // Thoát
                    detail.finish();
                }
            }
            default -> {
                {
                    detail.finish();
                }
            }
        }
    }
}
