package effect

/** Base of the phone-number screens' one-shot UI effects (navigation). */
abstract class UiEffect
