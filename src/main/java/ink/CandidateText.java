package ink;

/**
 * Text plus a mode. Mode 0 comes from ink recognition; toString depends only on this pair.
 */
public final class CandidateText {
    public final String text;
    public final int mode;

    public CandidateText(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final String toString() {
        int mode = this.mode;
        // Mode 5 prints the bare text, mode 6 wraps it ("cat" gives "<cat>"); other modes use
        // Object.toString.
        if (mode != 0) {
            if (mode == 5) return this.text;
            if (mode != 6) return super.toString();
        } else return super.toString();
        return "<" + this.text + ">";
    }
}
