/*
 * Defines three shared instances, pending, done and failed, each a separate object created once at
 * class load.
 */
package app.viewmodel;

public final class IdleState extends CheckableItemBindingBase {
   public static final IdleState pending;
   public static final IdleState done;
   public static final IdleState failed;

   static {
      pending = new IdleState();
      done = new IdleState();
      failed = new IdleState();
   }
}
