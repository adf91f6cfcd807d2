/*
 * Holder of one phrase row: its texts in several languages, a voice name and a favourite flag.
 * Every field is public and is set by whichever loader builds it.
 */
package com.example.english.dto;

/**
 * One phrase of the table `phrase` (main categories) or `sub` (other topics). id is the rowid.
 * search is vietnamese without diacritics, of the same length, so offsets found in it fit vietnamese.
 */
public class PhraseItem extends BaseData {
    public int id;
    public String categoryId;
    public String chinese;
    public String korean;
    public String pinyin;
    public String vietnamese;
    public String english;
    public String voice;
    public String search;
    public int favorite;
}
