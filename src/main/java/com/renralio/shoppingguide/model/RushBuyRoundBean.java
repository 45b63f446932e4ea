/*
 * Read-only round record filled by Gson from the rounds answer, since it has no setters. On
 * DdqActivity each round is passed to newPage, which builds that round's page.
 */
package com.renralio.shoppingguide.model;

import java.io.Serializable;

/**
 * One flash-sale round: its start time ("10:00"), the label shown for it and its state
 * (0 ended, 1 running, 2 upcoming).
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
