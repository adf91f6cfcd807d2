/*
 * Holder of one grammar point: id, phrase, description and its favorites value.
 */
package com.example.english.dto;

/**
 * One grammar point of the grammar database.
 */
public class GrammaItem extends BaseData {
    public int id;
    public String phrase;
    public String description;
    public int favorites;
}
