/*
 * Holder of four per-skill point totals plus mistake; every field starts at zero.
 */
package com.example.english.dto;

/**
 * Practice points of one category (or the sum of all). mistake counts the sessions done without a mistake.
 */
public class StaDTO {
    public int listening;
    public int speaking;
    public int reading;
    public int writing;
    public int mistake;
}
