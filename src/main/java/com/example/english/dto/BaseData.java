package com.example.english.dto;

/**
 * Supertype of the rows the loaders hand to the lists (phrases, grammar points, exercise items).
 */
public class BaseData {
}
