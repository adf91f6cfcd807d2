/*
 * Plain holder of a main category's id and name.
 */
package com.example.english.dto;

/**
 * One main category: its id and its name.
 */
public class CategoryItem {
    public int id;
    public String vietnamese;
}
