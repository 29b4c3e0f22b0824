/*
 * Adapts a response to the HttpResponse interface in one of two ways. Kind 1 is built from
 * ResponseData, and kind 0 reuses an existing HttpResponse with its body replaced by an in-memory
 * byte array. Status, headers, both timestamps and the coroutine context read the same field for
 * either kind. labels(), content() and call() switch on kind, because the two constructors store
 * different things in channel and content. Go by the assignments: version holds the status, body
 * the headers, requestTime the request time and expectedType the response time.
 */
package app.http.model;

import app.http.HttpResponse;

import bytes.ByteUtils;

import concurrent.CoroutineDelay;
import concurrent.Job;

import coroutine.CustomEventField;

import io.ktor.utils.io.l_2;
import io.ktor.utils.io.o_2;
import io.ktor.utils.io.p_2;

import protocol.Headers;
import protocol.LabelType;
import protocol.Status;

import request.ResponseData;

import time.Timestamp;

import types.LabelTypeImpl;

public final class HttpResponseBody extends HttpResponse {
    /**
     * Set to 1 by the ResponseData constructor and 0 by the byte-array one; each switch treats any
     * value other than 0 as kind 1.
     */
    public final int kind;
    public final BaseRequestBody owner;
    public final CustomEventField coroutineContext;
    public final Status version;
    public final Headers body;
    public final Timestamp requestTime;
    public final Timestamp expectedType;
    /**
     * For kind 1, channel is the p_2 body and content the labels; for kind 0, channel holds the
     * source's labels and content the byte channel.
     */
    public final Object channel;
    public final Object content;

    public HttpResponseBody(BaseRequestBody owner, ResponseData data) {
        this.kind = 1;
        this.owner = owner;
        this.coroutineContext = data.coroutineContext;
        this.version = data.status;
        this.body = data.headers;
        this.requestTime = data.requestTime;
        this.expectedType = data.responseTime;
        Object channel = data.body;
        // A body that is not a p_2, null included, is replaced by o_2.b.getValue(), and content()
        // then returns that value for kind 1.
        p_2 helper = channel instanceof p_2 ? (p_2) channel : null;
        if (helper == null) {
            helper = (p_2) o_2.b.getValue();
        }
        this.channel = helper;
        this.content = data.labels;
    }

    public HttpResponseBody(ByteArrayBody owner, byte[] bytes, HttpResponse httpResponse) {
        this.kind = 0;
        this.owner = owner;
        // This new Job is combined with the source response's context through plus, and the result
        // becomes this copy's coroutine context.
        Job dispatcher = CoroutineDelay.createJob();
        this.version = httpResponse.status();
        this.body = httpResponse.headers();
        this.requestTime = httpResponse.requestTime();
        this.expectedType = httpResponse.responseTime();
        this.channel = httpResponse.labels();
        this.coroutineContext = httpResponse.getCoroutineContext().plus(dispatcher);
        // The given bytes become the body; the source response's own content is never read.
        this.content = ByteUtils.toChannel(bytes);
    }

    @Override
    public final LabelType labels() {
        switch (this.kind) {
            case 0:
                // The casts here and in content() must mirror the constructor assignments;
                // swapping channel and content for either kind would throw ClassCastException.
                return (LabelType) channel;
            default:
                return (LabelTypeImpl) content;
        }
    }

    @Override
    public final BaseRequestBody call() {
        switch (this.kind) {
            case 0:
                // Kind 0 received its owner as a ByteArrayBody, so the cast holds and returns the
                // same reference as the default branch.
                return (ByteArrayBody) owner;
            default:
                return owner;
        }
    }

    @Override
    public final p_2 content() {
        switch (this.kind) {
            case 0:
                return (l_2) content;
            default:
                return (p_2) channel;
        }
    }

    @Override
    public final Timestamp requestTime() {
        switch (this.kind) {
            case 0:
                return requestTime;
            default:
                return requestTime;
        }
    }

    @Override
    public final Timestamp responseTime() {
        switch (this.kind) {
            case 0:
                return expectedType;
            default:
                return expectedType;
        }
    }

    @Override
    public final Status status() {
        switch (this.kind) {
            case 0:
                return version;
            default:
                return version;
        }
    }

    @Override
    public final Headers headers() {
        switch (this.kind) {
            case 0:
                return body;
            default:
                return body;
        }
    }

    @Override
    public final CustomEventField getCoroutineContext() {
        switch (this.kind) {
            case 0:
                return coroutineContext;
            default:
                return coroutineContext;
        }
    }
}
