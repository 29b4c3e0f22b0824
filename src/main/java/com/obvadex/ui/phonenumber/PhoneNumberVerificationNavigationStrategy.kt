package com.obvadex.ui.phonenumber

/** Where the phone-number flow goes when it ends: back, or home (or the referral code). */
enum class PhoneNumberVerificationNavigationStrategy {
    BACK,
    HOME_OR_REFERRAL,
}
