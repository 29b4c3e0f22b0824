/*
 * Holds a shared no-op function value of type () -> Unit.
 */
package youtube.player

val UnitLambda = fun() {}
