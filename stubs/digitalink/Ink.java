// Stand-in: ML Kit digital-ink recognition is not served and cannot run here; this plain ink model takes its place (README).
package digitalink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One drawing: its strokes in the order they were drawn, each stroke the points (x, y) of one touch
 * from down to up.
 */
public final class Ink {
    public final List<Stroke> strokes;

    Ink(List<Stroke> strokes) {
        this.strokes = Collections.unmodifiableList(new ArrayList<>(strokes));
    }

    public static final class Stroke {
        public final List<float[]> points;

        Stroke(List<float[]> points) {
            this.points = Collections.unmodifiableList(new ArrayList<>(points));
        }

        public static final class Builder {
            private final ArrayList<float[]> points = new ArrayList<>();

            /**
             * No timestamp here; ML Kit's Ink.Point.create also takes one.
             */
            public Builder addPoint(float x, float y) {
                points.add(new float[]{x, y});
                return this;
            }

            public Stroke build() {
                return new Stroke(points);
            }
        }
    }

    public static final class Builder {
        private final ArrayList<Stroke> strokes = new ArrayList<>();

        public Builder addStroke(Stroke stroke) {
            strokes.add(stroke);
            return this;
        }

        public boolean isEmpty() {
            return strokes.isEmpty();
        }

        public Ink build() {
            return new Ink(strokes);
        }
    }
}
