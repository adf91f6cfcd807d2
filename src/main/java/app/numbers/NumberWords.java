/*
 * Compares a typed answer with a known answer word by word, treating spelled-out and digit numbers
 * as the same token. tokenize splits text into word runs and addToken normalizes each one. Spelled
 * cardinals and ordinals are then collapsed into digits through parseNumber, parseHundredGroup and
 * parseTensAndUnits, which rely on the scaleWord, unitWord and tensWord lookups. matchTokens
 * tokenizes both strings, aligns them by token-level edit distance, and reports which known tokens
 * matched exactly and whether enough of them did. Every method is static and no state is shared
 * between calls.
 */
package app.numbers;

import K.k_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.core.IntPair;
import app.core.NormalizedToken;
import app.core.TimedCode;
import app.core.Token;
import app.matching.MatchResult;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class NumberWords {
    /**
     * Normalizes the collected text and appends it as a Token covering sourceStart to sourceEnd in
     * the original string; if nothing survives normalization, no token is added. The builder is
     * only read, so the caller must clear it.
     */
    public static void addToken(
            @NonNull final ArrayList<Token> tokens,
            @NonNull final StringBuilder stringBuilder,
            final int sourceStart,
            final int sourceEnd) {
        String text = stringBuilder.toString();

        if (text != null) {
            // NFKC folds compatibility forms such as fullwidth digits to plain ones, and curly
            // single quotes become apostrophes. Lowercasing uses a fixed locale so the result
            // doesn't vary with the device default. NFD then splits accented letters so their
            // marks can be stripped: Don’t becomes don't, and Café becomes cafe.
            text = Normalizer.normalize(Normalizer.normalize(text, Normalizer.Form.NFKC)
                    .replace('\u2019', '\'')
                    .replace('\u2018', '\'')
                    .toLowerCase(Locale.US), Normalizer.Form.NFD)

                    // Remove diacritical marks e.g. è and é becomes e
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")

                    // Remove unwanted characters
                    .replaceAll("[^\\p{L}\\p{Nd}']", "");
        } else {
            text = "";
        }

        if (!text.isEmpty()) {
            tokens.add(new Token(text, sourceStart, sourceEnd));
        }
    }

    /**
     * Both strings go through tokenize, so '21st' and 'twenty first' compare equal. A word-level
     * edit-distance table finds the cheapest alignment, and the backtrack turns it into per-token
     * operations. The answer is correct when at least 60 percent of the known tokens are exact
     * matches. The MatchResult carries the known tokens, the 0-based indices of the exact matches,
     * and the verdict.
     */
    @NonNull
    public static MatchResult matchTokens(@NonNull final String knownAnswer, @NonNull final String input) {
        @NonNull final List<NormalizedToken> knownAnswerTokens = tokenize(knownAnswer);
        @NonNull final List<NormalizedToken> inputTokens = tokenize(input);

        int inputCount = inputTokens.size();
        int knownCount = knownAnswerTokens.size();

        // Moves: 0 = match, 1 = substitution, 2 = deletion, 3 = insertion
        final int[][] distance = new int[knownCount + 1][inputCount + 1];
        // distance[i][j] is the cost of turning the first i known tokens into the first j input
        // tokens. move[i][j] records the step that reached that cell, so the backtrack needs no
        // cost comparisons.
        final int[][] move = new int[knownCount + 1][inputCount + 1];

        // Border cells: i known tokens against no input cost i deletions, and j input tokens
        // against no known tokens cost j insertions.
        for (int i = 1; i <= knownCount; i++) {
            distance[i][0] = i;
            move[i][0] = 2;
        }
        for (int j = 1; j <= inputCount; j++) {
            distance[0][j] = j;
            move[0][j] = 3;
        }

        for (int i = 1; i <= knownCount; i++) {
            for (int j = 1; j <= inputCount; j++) {
                // tokenize already lowercased and stripped both sides, so plain string equality
                // decides a match, and a match costs nothing.
                if (knownAnswerTokens.get(i - 1).text.equals(inputTokens.get(j - 1).text)) {
                    distance[i][j] = distance[i - 1][j - 1];
                    move[i][j] = 0;
                } else {
                    final int substitutionCost = distance[i - 1][j - 1] + 1;
                    final int deletionCost = distance[i - 1][j] + 1;
                    final int insertionCost = distance[i][j - 1] + 1;
                    final int bestCost = Math.min(substitutionCost, Math.min(deletionCost, insertionCost));

                    distance[i][j] = bestCost;

                    // On ties, substitution beats deletion and deletion beats insertion. This
                    // picks which equally cheap alignment is reported, not its cost.
                    if (substitutionCost == bestCost) {
                        move[i][j] = 1;
                    } else if (deletionCost == bestCost) {
                        move[i][j] = 2;
                    } else {
                        move[i][j] = 3;
                    }
                }
            }
        }

        // Operations: 1 = match, 2 = substitution, 3 = deletion, 4 = insertion
        @NonNull final ArrayList<IntPair> operations = new ArrayList<>();

        int i = knownCount;
        int j = inputCount;

        // Walks from the bottom-right cell to (0,0), lowering i, j or both on each step. The
        // bounds checks take over on the borders: with j at 0 only deletions remain, and with i at
        // 0 the final branch adds insertions.
        while (i > 0 || j > 0) {
            final int currentMove = move[i][j];

            if (i > 0 && j > 0 && currentMove == 0) {
                operations.add(new IntPair(i - 1, 1));
                i--;
                j--;
            } else if (i > 0 && j > 0 && currentMove == 1) {
                operations.add(new IntPair(i - 1, 2));
                i--;
                j--;
            } else if (i > 0 && (j == 0 || currentMove == 2)) {
                operations.add(new IntPair(i - 1, 3));
                i--;
            } else {
                // An insertion has no known token, so it gets index -1 and is never highlighted.
                operations.add(new IntPair(-1, 4));
                j--;
            }
        }

        Collections.reverse(operations);

        @NonNull final List<IntPair> reversedOperations = Collections.unmodifiableList(operations);

        final float probability;
        // With no known tokens, the probability is 1 only if the input is empty too, else 0;
        // correct stays false either way.
        if (knownAnswerTokens.isEmpty()) {
            probability = reversedOperations.isEmpty() ? 1.0f : 0.0f;
        } else {
            int exactCount = 0;
            for (@NonNull final IntPair operation : reversedOperations) {
                if (operation.second == 1) {
                    exactCount++;
                }
            }
            // Only exact matches over known tokens count, and insertions do not enter the
            // denominator. Known 'the 21st dog' against input 'twenty first dog' aligns as
            // deletion, match, match, giving 2 / 3 = 0.67 with indices 1 and 2 highlighted.
            probability = exactCount / (float) knownCount;
        }

        // The threshold is inclusive: 3 of 5 known tokens (0.6) passes, while 2 of 4 (0.5) fails.
        final boolean correct = !knownAnswerTokens.isEmpty() && probability >= 0.6f;
        final Set<Integer> highlightedIndices = new HashSet<>();

        for (@NonNull final IntPair operation : reversedOperations) {
            if (operation.second == 1 && operation.first >= 0) {
                highlightedIndices.add(operation.first);
            }
        }

        @NonNull final MatchResult matchResult = new MatchResult(knownAnswerTokens, highlightedIndices, correct);
        return matchResult;
    }

    /**
     * Maps the three scale words to their multipliers and anything else, including 'hundred', to
     * null. Hundreds are handled inside parseHundredGroup, while these scales multiply a whole
     * group in parseNumber.
     */
    @Nullable
    public static Long scaleWord(@NonNull final String word) {
        @Nullable final Long result;

        if ("thousand".equals(word)) {
            result = 1000L;
        } else if ("million".equals(word)) {
            result = 1_000_000L;
        } else if ("billion".equals(word)) {
            result = 1_000_000_000L;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Returns values 0 to 19 for normalized lowercase words, with 'oh' also read as 0. Matching is
     * exact, so any other spelling gives null.
     */
    @Nullable
    public static Long unitWord(@NonNull final String word) {
        @Nullable final Long value;

        if ("zero".equals(word) || "oh".equals(word)) {
            value = 0L;
        } else if ("one".equals(word)) {
            value = 1L;
        } else if ("two".equals(word)) {
            value = 2L;
        } else if ("three".equals(word)) {
            value = 3L;
        } else if ("four".equals(word)) {
            value = 4L;
        } else if ("five".equals(word)) {
            value = 5L;
        } else if ("six".equals(word)) {
            value = 6L;
        } else if ("seven".equals(word)) {
            value = 7L;
        } else if ("eight".equals(word)) {
            value = 8L;
        } else if ("nine".equals(word)) {
            value = 9L;
        } else if ("ten".equals(word)) {
            value = 10L;
        } else if ("eleven".equals(word)) {
            value = 11L;
        } else if ("twelve".equals(word)) {
            value = 12L;
        } else if ("thirteen".equals(word)) {
            value = 13L;
        } else if ("fourteen".equals(word)) {
            value = 14L;
        } else if ("fifteen".equals(word)) {
            value = 15L;
        } else if ("sixteen".equals(word)) {
            value = 16L;
        } else if ("seventeen".equals(word)) {
            value = 17L;
        } else if ("eighteen".equals(word)) {
            value = 18L;
        } else if ("nineteen".equals(word)) {
            value = 19L;
        } else {
            value = null;
        }

        return value;
    }

    /**
     * Returns multiples of ten from 20 to 90. 'ten' belongs to unitWord, and compounds like
     * 'twenty one' are joined in parseTensAndUnits.
     */
    @Nullable
    public static Long tensWord(@NonNull final String word) {
        @Nullable final Long value;

        if ("twenty".equals(word)) {
            value = 20L;
        } else if ("thirty".equals(word)) {
            value = 30L;
        } else if ("forty".equals(word)) {
            value = 40L;
        } else if ("fifty".equals(word)) {
            value = 50L;
        } else if ("sixty".equals(word)) {
            value = 60L;
        } else if ("seventy".equals(word)) {
            value = 70L;
        } else if ("eighty".equals(word)) {
            value = 80L;
        } else if ("ninety".equals(word)) {
            value = 90L;
        } else {
            value = null;
        }

        return value;
    }

    /**
     * Only ASCII 0 to 9 counts, so other decimal digits kept by addToken never form numeric
     * ordinals. Null or empty text gives false.
     */
    public static boolean isDigits(@Nullable final String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }

        for (int i = 0; i < text.length(); i++) {
            final char character = text.charAt(i);

            if (character < '0' || character > '9') {
                return false;
            }
        }

        return true;
    }

    /**
     * Takes the suffix from the last one or two digits: endings 11, 12 and 13 take th, and
     * otherwise the last digit decides. For example, '112' gives th, '21' gives st, '3' gives rd
     * and '0' gives th. The string must be non-empty; callers pass isDigits-checked text or a
     * formatted long.
     */
    @NonNull
    public static String ordinalSuffix(@NonNull final String digits) {
        final int length = digits.length();
        final int lastDigit = digits.charAt(length - 1) - '0';
        final int lastTwoDigits;

        if (length > 1) {
            lastTwoDigits = lastDigit + 10 * (digits.charAt(length - 2) - '0');
        } else {
            lastTwoDigits = lastDigit;
        }

        final boolean teen = lastTwoDigits >= 11 && lastTwoDigits <= 13;

        @NonNull final String suffix;
        if (teen) {
            suffix = "th";
        } else if (lastDigit == 1) {
            suffix = "st";
        } else if (lastDigit == 2) {
            suffix = "nd";
        } else if (lastDigit == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }

        return suffix;
    }

    /**
     * Reads a spelled cardinal at position as a run of hundred groups, each optionally followed by
     * a scale word that multiplies only that group. Returns null if no number starts there;
     * otherwise returns a TimedCode whose code is the index just past the last consumed token and
     * whose timestamp is the value. 'two thousand and five' gives 2000 + 5 = 2005 with code 4.
     */
    @Nullable
    public static TimedCode parseNumber(@NonNull final ArrayList<Token> tokens, final int position) {
        if (position >= tokens.size()) {
            return null;
        }

        @NonNull final String firstToken = tokens.get(position).text;

        // A scale word or 'and' cannot start a number, so a lone 'thousand' stays text.
        final boolean startsNumber = unitWord(firstToken) != null
                || tensWord(firstToken) != null
                || "hundred".equals(firstToken);

        if (!startsNumber) {
            return null;
        }

        long total = 0L;
        int index = position;
        boolean parsedAnyGroup = false;

        while (index < tokens.size()) {
            @Nullable final TimedCode group = parseHundredGroup(tokens, index);

            if (group == null) {
                break;
            }

            final long groupValue = group.timestamp;
            index = group.code;

            if (index >= tokens.size()) {
                parsedAnyGroup = true;
                total += groupValue;
                break;
            }

            @Nullable final Long scale = scaleWord(tokens.get(index).text);

            // A group with no scale word after it closes the number; in 'twenty one dogs', parsing
            // stops at 'dogs' with 21.
            if (scale == null) {
                total += groupValue;
                parsedAnyGroup = true;
                break;
            }

            final long scaleValue = scale;
            // Scaled groups are summed: 'three million two thousand' gives 3,000,000 + 2,000 =
            // 3,002,000.
            total += groupValue * scaleValue;
            parsedAnyGroup = true;
            index++;

            // An 'and' after a scale is kept only if a group follows it. Otherwise index goes back
            // to the 'and' and the next pass stops there, so 'one thousand and cats' gives 1000
            // ending before 'and'. The group found here is parsed again on the next pass.
            if (index < tokens.size() && "and".equals(tokens.get(index).text)) {
                final int beforeAnd = index;
                index++;
                @Nullable final TimedCode afterAnd = parseHundredGroup(tokens, index);
                if (afterAnd == null) {
                    index = beforeAnd;
                }
            }
        }

        if (!parsedAnyGroup) {
            return null;
        }

        @NonNull final TimedCode result = new TimedCode(index, total);
        return result;
    }

    /**
     * Reads tens and units, or a bare 'hundred', optionally followed by 'hundred', an optional
     * 'and' and more tens and units. 'nineteen hundred eighty four' gives 19 * 100 + 84 = 1984,
     * and 'three hundred and twelve' gives 312. Returns null if neither form starts at position,
     * and uses the same code and timestamp convention as parseNumber.
     */
    @Nullable
    public static TimedCode parseHundredGroup(@NonNull final ArrayList<Token> tokens, final int position) {
        if (position >= tokens.size()) {
            return null;
        }

        long value = 0L;
        int index = position;

        @Nullable final TimedCode tensAndUnits = parseTensAndUnits(tokens, index);

        if (tensAndUnits != null) {
            value = tensAndUnits.timestamp;
            index = tensAndUnits.code;
        } else if ("hundred".equals(tokens.get(index).text)) {
            value = 100L;
            index++;
        } else {
            return null;
        }

        if (index < tokens.size() && "hundred".equals(tokens.get(index).text)) {
            final int beforeHundred = index;
            // A zero multiplier, as in 'oh hundred', is raised to 1, giving 100 rather than 0.
            final long hundredMultiplier = Math.max(1L, value);
            value = hundredMultiplier * 100L;
            index++;

            if (index < tokens.size() && "and".equals(tokens.get(index).text)) {
                index++;
            }

            @Nullable final TimedCode afterHundred = parseTensAndUnits(tokens, index);

            if (afterHundred != null) {
                value += afterHundred.timestamp;
                index = afterHundred.code;
            } else {
                // Falling back to just past 'hundred' undoes the skipped 'and', so 'three hundred
                // and' returns 300 and leaves 'and' unread.
                index = beforeHundred + 1;
            }
        }

        @NonNull final TimedCode result = new TimedCode(index, value);
        return result;
    }

    /**
     * A tens word may absorb only a following unit from 1 to 9, so 'twenty one' gives 21 while
     * 'twenty ten' and 'twenty oh' stop after 'twenty' at 20. Otherwise the method returns a
     * single unit word (0 to 19), or null.
     */
    @Nullable
    public static TimedCode parseTensAndUnits(@NonNull final ArrayList<Token> tokens, final int position) {
        if (position >= tokens.size()) {
            return null;
        }

        @NonNull final String token = tokens.get(position).text;
        @Nullable final Long tensValue = tensWord(token);

        if (tensValue != null) {
            long value = tensValue;
            int index = position + 1;

            if (index < tokens.size()) {
                @Nullable final Long unitValue = unitWord(tokens.get(index).text);

                if (unitValue != null && unitValue > 0L && unitValue < 10L) {
                    value += unitValue;
                    index++;
                }
            }

            @NonNull final TimedCode result = new TimedCode(index, value);
            return result;
        }

        @Nullable final Long unitValue = unitWord(token);

        if (unitValue != null) {
            @NonNull final TimedCode result = new TimedCode(position + 1, unitValue);
            return result;
        } else {
            return null;
        }
    }

    /**
     * Splits text into normalized words, then collapses numbers into digits, keeping each result's
     * UTF-16 start and exclusive end offsets in the original text. At each position it tries a
     * digit ordinal ('21st' or '21 st'), then a spelled ordinal ('twenty first' to '21st'), then a
     * spelled cardinal ('three hundred' to '300'), and otherwise copies the word. Null text gives
     * an empty list, and the result is unmodifiable.
     */
    @NonNull
    public static List<NormalizedToken> tokenize(@Nullable final String text) {
        @NonNull final ArrayList<Token> sourceTokens = new ArrayList<>();

        if (text != null) {
            int tokenStart = -1;
            @NonNull final StringBuilder tokenText = new StringBuilder();

            // Steps by code point so supplementary characters are read whole, while i stays a
            // UTF-16 index for the offsets.
            for (int i = 0; i < text.length(); ) {
                final int codePoint = text.codePointAt(i);
                final int charCount = Character.charCount(codePoint);
                final boolean isWordCharacter = Character.isLetterOrDigit(codePoint)
                        || codePoint == '\''
                        || codePoint == '\u2019'
                        || codePoint == '\u2018';

                if (isWordCharacter) {
                    if (tokenStart < 0) {
                        tokenStart = i;
                    }

                    tokenText.appendCodePoint(codePoint);
                } else {
                    final int type = Character.getType(codePoint);
                    // Combining marks inside a word stay part of it
                    final boolean keepMark = tokenStart >= 0
                            && (type == Character.NON_SPACING_MARK
                            || type == Character.COMBINING_SPACING_MARK
                            || type == Character.ENCLOSING_MARK);

                    // A mark with no word open is treated as a separator and dropped.
                    if (keepMark) {
                        tokenText.appendCodePoint(codePoint);
                    } else {
                        if (tokenStart >= 0) {
                            // The separator's index is the exclusive end. The builder is cleared
                            // here because addToken only reads it.
                            addToken(sourceTokens, tokenText, tokenStart, i);
                            tokenText.setLength(0);
                            tokenStart = -1;
                        }
                    }
                }

                i += charCount;
            }

            if (tokenStart >= 0) {
                addToken(sourceTokens, tokenText, tokenStart, text.length());
            }
        }

        @NonNull final ArrayList<NormalizedToken> tokens = new ArrayList<>();

        // Each branch below emits one NormalizedToken and moves i past every source token it used,
        // so no token is used twice.
        int i = 0;
        while (i < sourceTokens.size()) {
            @Nullable k_2 numericOrdinal = null;

            if (i < sourceTokens.size()) {
                @NonNull final String token = sourceTokens.get(i).text;
                @Nullable String suffixedDigits = null;

                // A match needs at least one digit plus a two-letter suffix, hence a length of 3
                // or more.
                if (token.length() >= 3) {
                    @NonNull final String suffixCandidate = token.substring(token.length() - 2);

                    if ("st".equals(suffixCandidate)
                            || "nd".equals(suffixCandidate)
                            || "rd".equals(suffixCandidate)
                            || "th".equals(suffixCandidate)) {
                        @NonNull final String digits = token.substring(0, token.length() - 2);

                        if (isDigits(digits)) {
                            int zeros = 0;

                            // Leading zeros are dropped but one digit is kept: '003rd' becomes
                            // '3rd', and '0th' stays '0th'.
                            while (zeros < digits.length() - 1 && digits.charAt(zeros) == '0') {
                                zeros++;
                            }

                            @NonNull final String normalizedDigits = digits.substring(zeros);
                            @NonNull final String expectedSuffix = ordinalSuffix(normalizedDigits);
                            // The suffix must fit the number, so '21st' is accepted while '21th'
                            // and '11st' fall through and end up as plain words.
                            if (suffixCandidate.equals(expectedSuffix)) {
                                suffixedDigits = normalizedDigits + suffixCandidate;
                            }
                        }
                    }
                }

                if (suffixedDigits != null) {
                    numericOrdinal = new k_2(i + 1, suffixedDigits);
                } else if (isDigits(token) && i + 1 < sourceTokens.size()) {
                    // A digit token followed by its suffix as a separate word, as in '2 nd',
                    // merges into '2nd' covering both, so the end index is i + 2.
                    @NonNull final String suffix = sourceTokens.get(i + 1).text;
                    int zeros = 0;

                    while (zeros < token.length() - 1 && token.charAt(zeros) == '0') {
                        zeros++;
                    }

                    @NonNull final String normalizedDigits = token.substring(zeros);
                    @NonNull final String expectedSuffix = ordinalSuffix(normalizedDigits);
                    if (suffix.equals(expectedSuffix)) {
                        @NonNull final String displayText = normalizedDigits + suffix;
                        numericOrdinal = new k_2(i + 2, displayText);
                    }
                }
            }

            if (numericOrdinal != null) {
                final int end = numericOrdinal.g;
                @NonNull final Token startToken = sourceTokens.get(i);
                @NonNull final Token endToken = sourceTokens.get(end - 1);
                tokens.add(new NormalizedToken((String) numericOrdinal.h, startToken.start, endToken.end));
                i = end;
                continue;
            }

            @Nullable TimedCode numberParse = null;

            if (i < sourceTokens.size()) {
                // Scans ahead over number words to the first ordinal word. A non-number word ends
                // the scan, and only the first ordinal found is tried.
                for (int ordinalEnd = i; ordinalEnd < sourceTokens.size(); ordinalEnd++) {
                    String ordinalText;
                    @NonNull final String token = sourceTokens.get(ordinalEnd).text;

                    if ("zeroth".equals(token)) {
                        ordinalText = "zero";
                    } else if ("first".equals(token)) {
                        ordinalText = "one";
                    } else if ("second".equals(token)) {
                        ordinalText = "two";
                    } else if ("third".equals(token)) {
                        ordinalText = "three";
                    } else if ("fourth".equals(token)) {
                        ordinalText = "four";
                    } else if ("fifth".equals(token)) {
                        ordinalText = "five";
                    } else if ("sixth".equals(token)) {
                        ordinalText = "six";
                    } else if ("seventh".equals(token)) {
                        ordinalText = "seven";
                    } else if ("eighth".equals(token)) {
                        ordinalText = "eight";
                    } else if ("ninth".equals(token)) {
                        ordinalText = "nine";
                    } else if ("tenth".equals(token)) {
                        ordinalText = "ten";
                    } else if ("eleventh".equals(token)) {
                        ordinalText = "eleven";
                    } else if ("twelfth".equals(token)) {
                        ordinalText = "twelve";
                    } else if ("thirteenth".equals(token)) {
                        ordinalText = "thirteen";
                    } else if ("fourteenth".equals(token)) {
                        ordinalText = "fourteen";
                    } else if ("fifteenth".equals(token)) {
                        ordinalText = "fifteen";
                    } else if ("sixteenth".equals(token)) {
                        ordinalText = "sixteen";
                    } else if ("seventeenth".equals(token)) {
                        ordinalText = "seventeen";
                    } else if ("eighteenth".equals(token)) {
                        ordinalText = "eighteen";
                    } else if ("nineteenth".equals(token)) {
                        ordinalText = "nineteen";
                    } else if ("twentieth".equals(token)) {
                        ordinalText = "twenty";
                    } else if ("thirtieth".equals(token)) {
                        ordinalText = "thirty";
                    } else if ("fortieth".equals(token)) {
                        ordinalText = "forty";
                    } else if ("fiftieth".equals(token)) {
                        ordinalText = "fifty";
                    } else if ("sixtieth".equals(token)) {
                        ordinalText = "sixty";
                    } else if ("seventieth".equals(token)) {
                        ordinalText = "seventy";
                    } else if ("eightieth".equals(token)) {
                        ordinalText = "eighty";
                    } else if ("ninetieth".equals(token)) {
                        ordinalText = "ninety";
                    } else if ("hundredth".equals(token)) {
                        ordinalText = "hundred";
                    } else if ("thousandth".equals(token)) {
                        ordinalText = "thousand";
                    } else if ("millionth".equals(token)) {
                        ordinalText = "million";
                    } else if ("billionth".equals(token)) {
                        ordinalText = "billion";
                    } else {
                        ordinalText = null;
                    }

                    if (ordinalText != null) {
                        final Long scaleValue = scaleWord(ordinalText);

                        // A scale ordinal at the start stands alone, so 'thousandth' gives 1000.
                        // 'hundredth' is not a scaleWord, so it goes through parseNumber and gives
                        // 100.
                        if (ordinalEnd == i && scaleValue != null) {
                            numberParse = new TimedCode(ordinalEnd + 1, scaleValue);
                        } else {
                            // The ordinal is swapped for its cardinal in a copy, so parseNumber
                            // reads 'twenty first' as 'twenty one' = 21 without changing
                            // sourceTokens.
                            @NonNull final ArrayList<Token> ordinalTokens = new ArrayList<>(sourceTokens);
                            @NonNull final Token ordinalToken = sourceTokens.get(ordinalEnd);
                            ordinalTokens.set(ordinalEnd, new Token(ordinalText, ordinalToken.start, ordinalToken.end));
                            @Nullable final TimedCode ordinalParse = parseNumber(ordinalTokens, i);

                            // The parse must end right after the ordinal. In 'twenty one first' it
                            // ends before 'first', so the words become '21' and then '1st'.
                            if (ordinalParse != null && ordinalParse.code == ordinalEnd + 1) {
                                numberParse = ordinalParse;
                            }
                        }

                        break;
                    }

                    final boolean numberTerm = unitWord(token) != null
                            || tensWord(token) != null
                            || "hundred".equals(token)
                            || scaleWord(token) != null
                            || "and".equals(token);

                    if (!numberTerm) {
                        break;
                    }
                }
            }

            if (numberParse != null) {
                final int end = numberParse.code;
                @NonNull final Token startToken = sourceTokens.get(i);
                @NonNull final Token endToken = sourceTokens.get(end - 1);
                @NonNull final String normalizedNumber = String.valueOf(numberParse.timestamp);
                @NonNull final String ordinalSuffix = ordinalSuffix(normalizedNumber);
                // The value is written in digits with its suffix: 'one hundred and third' gives
                // '103rd', and 'zeroth' gives '0th'.
                tokens.add(new NormalizedToken(normalizedNumber + ordinalSuffix, startToken.start, endToken.end));
                i = end;
                continue;
            }

            // A spelled cardinal is written as plain digits, so 'two thousand and five' gives
            // '2005'. Any other token is copied and i advances by one.
            @Nullable final TimedCode parsed = parseNumber(sourceTokens, i);

            if (parsed == null) {
                @NonNull final Token token = sourceTokens.get(i);
                if (!token.text.isEmpty()) {
                    tokens.add(new NormalizedToken(token.text, token.start, token.end));
                }
                i++;
            } else {
                final int end = parsed.code;
                @NonNull final Token startToken = sourceTokens.get(i);
                @NonNull final Token endToken = sourceTokens.get(end - 1);
                tokens.add(new NormalizedToken(String.valueOf(parsed.timestamp), startToken.start, endToken.end));
                i = end;
            }
        }

        @NonNull final List<NormalizedToken> result = Collections.unmodifiableList(tokens);
        return result;
    }
}
