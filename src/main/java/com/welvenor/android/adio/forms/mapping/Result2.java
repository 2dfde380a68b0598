/*
 * Pairs a load status with optional data; ResultStream sends PROGRESS and ERROR with null data and
 * SUCCESS with the loaded list.
 */
package com.welvenor.android.adio.forms.mapping;

public class Result2<T> {
    public enum Status { PROGRESS, SUCCESS, ERROR }

    private Status status;

    private T data;

    public Result2(Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
