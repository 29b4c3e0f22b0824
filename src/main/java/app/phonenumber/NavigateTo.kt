/*
 * UI effect that carries a RegisterPhoneNumberScreenEvent as its navigation direction.
 */
package app.phonenumber

import effect.UiEffect

internal data class NavigateTo(
    val direction: RegisterPhoneNumberScreenEvent,
) : UiEffect()
