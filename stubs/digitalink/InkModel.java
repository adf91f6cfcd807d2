// Stand-in: ML Kit digital-ink recognition is not served and cannot run here; this plain model stands for its language models (README).
package digitalink;

/**
 * The recognition model of one language, named by its language tag ("cmn", "en-US").
 */
public final class InkModel {
    public final String languageTag;

    private InkModel(String languageTag) {
        this.languageTag = languageTag;
    }

    /**
     * The model for a well-formed language tag; a malformed one throws IllegalArgumentException.
     */
    public static InkModel forLanguageTag(String languageTag) {
        // Every well-formed tag gets a model here; ML Kit's fromLanguageTag gives null for an
        // unsupported one.
        if (languageTag == null || !languageTag.matches("[A-Za-z]{2,8}(-[A-Za-z0-9]{1,8})*")) {
            throw new IllegalArgumentException("Malformed language tag: " + languageTag);
        }
        return new InkModel(languageTag);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InkModel && ((InkModel) other).languageTag.equals(languageTag);
    }

    @Override
    public int hashCode() {
        return languageTag.hashCode();
    }
}
