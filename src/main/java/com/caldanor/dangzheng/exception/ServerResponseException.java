package com.caldanor.dangzheng.exception;

/**
 * The server's answer is missing, unreadable or an error; the message is the error code.
 */
public class ServerResponseException extends Exception {

    /**
     * errorCode becomes getMessage(), which Client hands to onFailure.
     */
    public ServerResponseException(String errorCode) {
        super(errorCode);
    }
}
