/*
 * Base type for an HTTP response that also serves as a coroutine scope. Subclasses supply the
 * originating call, the body content, request and response times, status and headers. toString
 * combines the call's request URL with the status.
 */
package app.http;

import app.http.model.BaseRequestBody;

import concurrency.CoroutineScope;

import date.GMTDate;

import io.ktor.utils.io.p_2;

import protocol.HttpHeaders;
import protocol.HttpResponseInfo;
import protocol.HttpStatus;

public abstract class HttpResponse implements HttpResponseInfo, CoroutineScope {
   public abstract BaseRequestBody call();

   public abstract p_2 content();

   public abstract GMTDate requestTime();

   public abstract GMTDate responseTime();

   public abstract HttpStatus status();

   public abstract HttpHeaders headers();

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("HttpResponse[");
      // If call() returns null, toString throws a NullPointerException. Output looks like
      // "HttpResponse[<url>, <status>]".
      builder.append(this.call().getRequest().getUrl());
      builder.append(", ");
      builder.append(this.status());
      builder.append(']');
      return builder.toString();
   }
}
