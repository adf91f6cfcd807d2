/*
 * Holder of one drawer entry. The three-argument constructor sets every field, while the empty one
 * leaves them null or zero.
 */
package com.example.english.dto;

/**
 * One entry of the drawer menu: its name, its icon and the screen it opens (null for the actions).
 */
public class MenuItems {
    public String name;
    public int image;
    public Class clazz;

    public MenuItems() {
    }

    public MenuItems(String name, int image, Class clazz) {
        this.name = name;
        this.image = image;
        this.clazz = clazz;
    }
}
