/*
 * Copies a PhraseItem into this subclass, adding pinyin and voice fields. The korean field
 * receives text that AppUtils.pickPhraseText chooses from the source using the app's package name.
 */
package app.quiz;

import app.lesson.AudioBaseActivity;
import app.numbers.AppUtils;

import com.example.english.dto.PhraseItem;

public final class PinyinPhraseItem extends PhraseItem {
    public String pinyinText;
    public String voiceFile;

    public static PinyinPhraseItem fromPhraseItem(AudioBaseActivity activity, PhraseItem source) {
        PinyinPhraseItem item = new PinyinPhraseItem();
        item.id = source.id;
        item.categoryId = source.categoryId;
        item.korean = AppUtils.pickPhraseText(activity.getPackageName(), source);
        item.pinyinText = source.pinyin;
        // Field names do not match: the source's vietnamese text is stored in english.
        item.english = source.vietnamese;
        item.voiceFile = source.voice;
        return item;
    }
}
