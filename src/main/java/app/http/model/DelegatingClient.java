/*
 * Implements Request by forwarding each accessor to the wrapped delegate: labels, attributes,
 * coroutine context, URL and method. Every method switches on kind, but both branches in each
 * method make the same delegate call. So any kind value gives the same result, and the wrapper
 * adds no behavior of its own.
 */
package app.http.model;

import attributes.Attributes;

import coroutine.CustomEventField;

import protocol.LabelType;
import protocol.PredictionRangeItem;
import protocol.RequestMethod;

import request.Request;

public final class DelegatingClient implements Request {
    /**
     * Selects a switch branch in each accessor; case 0 and the default branch both forward to the
     * delegate.
     */
    public final int kind;
    public final Request delegate;

    public DelegatingClient(BaseRequestBody owner, Request delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final LabelType labels() {
        switch (this.kind) {
            case 0:
                return delegate.labels();
            default:
                return delegate.labels();
        }
    }

    @Override
    public final Attributes getAttributes() {
        switch (this.kind) {
            case 0:
                return delegate.getAttributes();
            default:
                return delegate.getAttributes();
        }
    }

    @Override
    public final CustomEventField getCoroutineContext() {
        switch (this.kind) {
            case 0:
                return delegate.getCoroutineContext();
            default:
                return delegate.getCoroutineContext();
        }
    }

    @Override
    public final PredictionRangeItem getUrl() {
        switch (this.kind) {
            case 0:
                return delegate.getUrl();
            default:
                return delegate.getUrl();
        }
    }

    @Override
    public final RequestMethod method() {
        switch (this.kind) {
            case 0:
                return delegate.method();
            default:
                return delegate.method();
        }
    }
}
