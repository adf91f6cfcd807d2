/*
 * Holder of one goal. The constructor sets only the text, type and target, so curAmount starts at
 * zero and isComplete false until the caller updates them.
 */
package com.example.english.dto;

/**
 * One goal of the statistics screen: its text, its type, the amount to reach and the amount reached.
 */
public class StaDataDTO {
    public String title;
    public int type;
    public int amount;
    public int curAmount;
    public boolean isComplete;

    public StaDataDTO(String title, int type, int amount) {
        this.title = title;
        this.type = type;
        this.amount = amount;
    }
}
