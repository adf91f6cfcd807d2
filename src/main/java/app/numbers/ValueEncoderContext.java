/*
 * Single-use u2.g_2 that forwards one string or boolean to a ValueWriter, using the key and
 * compact mode held in its public fields; any second write throws u2.b_2.
 */
package app.numbers;

import androidx.annotation.NonNull;
import java.io.IOException;

public final class ValueEncoderContext implements u2.g_2 {
    public final ValueWriter writer;
    public u2.c key;
    public boolean valueWritten = false;
    public boolean compact = false;

    public ValueEncoderContext(@NonNull final ValueWriter writer) {
        this.writer = writer;
    }

    @NonNull
    @Override
    public final u2.g_2 b(@NonNull final String value) throws IOException {
        // key and compact are read at call time, so set them first. The flag is raised before
        // writing, so a failed write still blocks another.
        if (valueWritten) {
            throw new u2.b_2("Cannot encode a second value in the ValueEncoderContext");
        } else {
            valueWritten = true;
            writer.writeString(key, value, compact);
            return this;
        }
    }

    @NonNull
    @Override
    public final u2.g_2 c(final boolean value) throws IOException {
        if (valueWritten) {
            throw new u2.b_2("Cannot encode a second value in the ValueEncoderContext");
        } else {
            valueWritten = true;
            // Booleans go out as the integers 1 and 0.
            writer.writeInt(key, value ? 1 : 0, compact);
            return this;
        }
    }
}
