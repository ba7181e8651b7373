package com.rendano.platform.lib;

/**
 * An error from an api call: the platform's error reply (its error_code and error_msg), or a
 * transport or reading failure, which has code 0.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
