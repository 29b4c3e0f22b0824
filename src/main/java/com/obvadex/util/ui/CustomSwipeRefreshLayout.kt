/*
 * Extends SwipeRefreshLayout to show a custom drawable in place of its spinner, start and stop
 * that drawable with the refresh state, and leave horizontal drags to children. The constructor
 * reaches the parent's private circle view by reflection. If that field is absent or not
 * accessible, circleView stays null, the default spinner stays, and setRefreshing only forwards to
 * the parent.
 */
package com.obvadex.util.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvadex.R
import java.lang.reflect.Field
import kotlin.math.abs

class CustomSwipeRefreshLayout : SwipeRefreshLayout {

	private var downX = 0f
	private var downY = 0f
	private var circleView : ImageView? = null

	@SuppressLint("RestrictedApi")
	constructor(
			context : Context,
			attrs : AttributeSet?,
	) : super(
			context,
			attrs
	) {
		try {
			CustomSwipeRefreshLayout::class.java.superclass?.also {
				val field : Field =
						it.getDeclaredField("mCircleView")
				field.isAccessible = true
				circleView = field.get(this) as ImageView
				circleView?.setImageDrawable(ContextCompat.getDrawable(
						context,
						R.drawable.loading_bird
				))
			}
		} catch (e : NoSuchFieldException) {
			e.printStackTrace()
		} catch (e : IllegalAccessException) {
			e.printStackTrace()
		}
	}

	override fun onInterceptTouchEvent(event : MotionEvent) : Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = event.x
				downY = event.y
				// A down touch at scroll position zero is not intercepted, so the child receives
				// it. Otherwise the parent decides.
				if (scrollY == 0) {
					return false
				}
			}
			MotionEvent.ACTION_MOVE -> {
				// A mostly sideways move, for example dx 30 against dy 10, is not intercepted, so
				// it cannot start a pull.
				if (abs(event.x - downX) > abs(event.y - downY)) {
					return false
				}
			}
		}
		return super.onInterceptTouchEvent(event)
	}

	override fun setRefreshing(refreshing : Boolean) {
		super.setRefreshing(refreshing)
		circleView?.run {
			// Only an Animatable drawable is started or stopped. Any other drawable stays static.
			if (drawable is Animatable) {
				if (refreshing) {
					(drawable as Animatable).start()
				} else {
					(drawable as Animatable).stop()
				}
			}
		}
	}
}
