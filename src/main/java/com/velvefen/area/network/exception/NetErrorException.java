package com.velvefen.area.network.exception;

/**
 * A failed request as the subscribers see it: the server's own error code and msg, or a readable
 * message made from a local failure (no network, timeout, HTTP error, unreadable data).
 * response is the raw response body text, from which callers read the "data" object that some
 * error codes carry (201, 202, 209, 210); it is null when no body was received.
 */
public class NetErrorException extends RuntimeException {

    private final int errorCode;
    private final String response;

    public NetErrorException(int errorCode, String message, String response) {
        super(message);
        this.errorCode = errorCode;
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResponse() {
        return response;
    }
}
