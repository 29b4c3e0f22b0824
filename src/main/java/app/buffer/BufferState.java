/*
 * Mutable holder for a buffer, its descriptor, offset, length and position, with no behavior of
 * its own.
 */
package app.buffer;

import descriptors.DataDescriptor;

import java.nio.ByteBuffer;

public final class BufferState
{
    public int offset;
    public int length;
    public DataDescriptor descriptor;
    public ByteBuffer buffer;
    public long position;
}
