/*
 * Search-word record used both for hot words parsed by Gson from the hot-search answer and for
 * words built locally through the setters. name is the text displayed and describe the text
 * actually searched, so the two can differ.
 */
package com.renralio.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot or typed search word: the name shown, the word searched (describe), its type, whether it
 * is the assigned hint word (assign 1) and how it was entered (act).
 */
public class Goods_Search_Hot_New implements Serializable {

    /**
     * An int flag, not a boolean. It is compared as a number, so values other than 0 and 1 parse
     * without error.
     */
    private int assign;
    private String name;
    private String describe;
    private int type;
    private int act;

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
