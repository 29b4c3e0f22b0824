/*
 * Keeps the state of a suspended call. invokeSuspend stores the resumed value in result, sets
 * label's top bit, and passes null plus this object to f_2.q.
 */
package app.http.model;

import client.HttpClient;

import continuation.BaseContinuation;

import coroutine.Continuation;

public final class ContinuationWithRequest extends BaseContinuation {
    public BaseRequestBody owner;
    public HttpClient request;
    public Object result;
    public int label;

    public ContinuationWithRequest(Continuation completion) {
        // owner and request are not set here and start null.
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.f_2.q(null, this);
    }
}
