package com.obvadex.ui.common.media

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.media.ui.DefaultFactoryProvider
import app.media.ui.MediaActivityContent
import app.media.ui.ViewModelCollector
import app.media.ui.ViewModelStoreProvider
import app.media.view.CameraViewModel
import app.media.view.CaptureMode
import kotlinx.coroutines.launch

/** Takes a photo or records a video for an answer (extras isPhotoEnabled, isVideoEnabled) and returns it. */
class MediaActivity : ComponentActivity() {

    val viewModel: CameraViewModel by ViewModelLazy(
        CameraViewModel::class,
        { ViewModelStoreProvider(this, 0).invoke() as ViewModelStore },
        DefaultFactoryProvider(this),
        { ViewModelStoreProvider(this, 1).invoke() as CreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = intent.getBooleanExtra("isVideoEnabled", false)
        viewModel.setType(if (video) CaptureMode.Video else CaptureMode.Photo)
        // The selection bar switches between the two when both are allowed (Video first, as its taps expect)
        if (video && intent.getBooleanExtra("isPhotoEnabled", false)) viewModel.setItems(CaptureMode.entries)
        lifecycleScope.launch { ViewModelCollector(this@MediaActivity) }
        setContent { MediaActivityContent(this, 1) }
    }

    /** Keeps the screen in its current orientation (sensor landscape or portrait) while recording. */
    fun lockRotation() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        requestedOrientation = if (isLandscape) 6 else 7
    }
}
