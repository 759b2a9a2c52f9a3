package com.dalnerex.original.model;

/**
 * Common part of every server answer: whether the call succeeded and the server's message.
 * Subclasses that are Parcelable write only their own fields.
 */
public class BaseResponseModel {

    public boolean status;
    public String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
