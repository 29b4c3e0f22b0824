/*
 * Declares a closeable source that reads byte ranges into ByteBuffers, reports whether it is open
 * and can skip ahead.
 */
package app.buffer;

public interface BufferChannel extends java.io.Closeable
{
    long read(java.nio.ByteBuffer buffer, long srcOffset, long size, long destOffset, long destSize);

    boolean isOpen();

    long skip(long n);
}
