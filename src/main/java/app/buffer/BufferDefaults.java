/*
 * Holds one shared AudioRecorderState instance, created when the class loads.
 */
package app.buffer;

public abstract class BufferDefaults {
    public static final AudioRecorderState INSTANCE = new AudioRecorderState();
}
