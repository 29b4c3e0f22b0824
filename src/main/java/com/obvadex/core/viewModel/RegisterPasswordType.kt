/*
 * Three password flows as an enum, which @Keep protects from code shrinking.
 */
package com.obvadex.core.viewModel

import androidx.annotation.Keep

@Keep
enum class RegisterPasswordType { REGISTER, RESET_PASSWORD, NEW_PASSWORD }
