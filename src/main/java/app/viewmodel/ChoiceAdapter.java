/*
 * Holds one shared instance, empty, created once at class load.
 */
package app.viewmodel;

public final class ChoiceAdapter extends CheckableItemBindingBase {
   public static final ChoiceAdapter empty;

   static {
      empty = new ChoiceAdapter();
   }
}
