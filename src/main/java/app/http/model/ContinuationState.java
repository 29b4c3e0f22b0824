/*
 * Keeps the state of a suspended BaseRequestBody.readBody call. invokeSuspend stores the resumed
 * value in result, sets label's top bit, and calls readBody on owner2 again with this object as
 * its continuation.
 */
package app.http.model;

import app.reflect.typeinfo.TypeInfoSource;

import continuation.BaseContinuation;

public final class ContinuationState extends BaseContinuation {
    public BaseRequestBody owner;
    public TypeInfoSource client;
    public Object result;
    public int label;
    public final BaseRequestBody owner2;

    public ContinuationState(BaseRequestBody requestBody, BaseContinuation completion) {
        super(completion);
        // Only owner2 is set here; owner and client start null.
        this.owner2 = requestBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        return owner2.readBody(null, this);
    }
}
