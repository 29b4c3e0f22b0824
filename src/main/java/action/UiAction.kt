package action

/** Base of the phone-number screens' UI actions (input, phone hint selection). */
abstract class UiAction
