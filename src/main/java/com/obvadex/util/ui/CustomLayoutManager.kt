/*
 * A vertical LinearLayoutManager that reports no support for predictive item animations.
 */
package com.obvadex.util.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations() = false
}
