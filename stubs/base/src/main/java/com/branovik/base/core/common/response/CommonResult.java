package com.branovik.base.core.common.response;

/**
 * Stand-in for the base framework's reply wrapper, which can't be had: success flag, message, value.
 */
public class CommonResult<T> {
    private boolean success;
    private String message;
    private T value;

    public CommonResult() {
    }

    public CommonResult(boolean success, String message, T value) {
        this.success = success;
        this.message = message;
        this.value = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
