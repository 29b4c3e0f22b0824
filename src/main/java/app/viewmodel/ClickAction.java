/*
 * Three shared action instances that differ only by identity, since the class adds no fields, so
 * callers compare them by reference.
 */
package app.viewmodel;

public final class ClickAction extends SealedAction {
    public static final ClickAction first = new ClickAction();
    public static final ClickAction second = new ClickAction();
    public static final ClickAction third = new ClickAction();
}
