package com.tornerio.app.core.request.groups;

/**
 * Envelope of every JSON answer: {"code": 0, "message": "", "result": <T>}. An error answer
 * carries a non-zero code (the HTTP status, or 1 for an unknown invitation code) and a null
 * result.
 */
public class BaseApiResponse<T> {
    public int code;
    public String message;
    public T result;

    public boolean isOK() {
        return code == 0;
    }
}
