/*
 * Pairs an outcome flag with an optional payload so a caller can return success or failure
 * together with data. Both fields are public and can be changed after construction.
 */
package com.mivavio.users.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Result<T> {
    public ResultType type;
    public T resultObject;

    /**
     * Leaves the payload null, so getResultObject returns null for a result built this way.
     */
    public Result(@NonNull ResultType type) {
        this(type, null);
    }

    public Result(@NonNull ResultType type, T resultObject) {
        this.type = type;
        this.resultObject = resultObject;
    }

    public static <T> Result<T> create(@NonNull ResultType type, T resultObject) {
        return new Result<>(type, resultObject);
    }

    @Nullable
    public T getResultObject() {
        return resultObject;
    }

    @NonNull
    public ResultType getType() {
        return type;
    }

    /**
     * Checks for null first, so a type cleared through setType(null) reads as not successful
     * instead of throwing.
     */
    public boolean isSuccess() {
        return type != null && type.equals(ResultType.SUCCESS);
    }

    public void setType(ResultType type) {
        this.type = type;
    }

    public void setResultObject(T resultObject) {
        this.resultObject = resultObject;
    }

    public enum ResultType {
        SUCCESS,
        FAILURE,
    }
}
