/*
 * Combines Closeable and Appendable into one type without adding any methods.
 */
package app.buffer;

public interface TextAppendable extends java.io.Closeable, java.lang.Appendable
{
}
