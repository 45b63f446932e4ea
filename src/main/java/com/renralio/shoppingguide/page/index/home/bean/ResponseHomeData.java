/*
 * Wraps an answer's payload; only data has a getter, so status and server_time are kept but never
 * read.
 */
package com.renralio.shoppingguide.page.index.home.bean;

/**
 * Envelope of an answer without paging counters: status, server_time and data.
 */
public class ResponseHomeData<T> {
    private int status;
    private long server_time;
    private T data;

    public T getData() {
        return data;
    }
}
