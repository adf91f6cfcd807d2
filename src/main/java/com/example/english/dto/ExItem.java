/*
 * Holder of an online exercise's id, title and link, all stored as strings.
 */
package com.example.english.dto;

/**
 * One online exercise entry, filled from JSON by AppUtils.fromJson.
 */
public class ExItem extends BaseData {
    public String id;
    public String title;
    public String link;
}
