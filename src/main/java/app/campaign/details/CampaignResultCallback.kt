/*
 * Receives activity results for the campaign question screen; one generic class serves several
 * launchers, and the action code says how to cast the result. Codes 0 and 2 expect an
 * ActivityResult, 1 and 4 a nullable Uri, and 3 and every other code a Boolean, so pairing a code
 * with the wrong launcher throws a ClassCastException. Media results go to the view model, either
 * directly through setMediaFromUri or by way of the crop launcher or an ImportFromUri coroutine.
 * The last branch handles a granted or denied Boolean.
 */
package app.campaign.details

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.file.FileSaver
import app.media.CropHelper
import app.viewmodel.ImportFromUri
import app.viewmodel.UriHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.extensions.isImage
import com.obvadex.core.util.extensions.isVideo
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import kotlinx.coroutines.launch

internal class CampaignResultCallback<T>(
    private val fragment: CampaignQuestionFragment,
    private val action: Int,
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        val f = fragment
        when (action) {
            0 -> {
                val activityResult = result as ActivityResult
                val data = activityResult.data
                if (data != null) {
                    val seekPositionMs = data.getLongExtra("seek", -1L)
                    // Only a positive seek position is forwarded; the -1 default for a missing
                    // extra and 0 are both ignored, and nothing happens if pendingState is null.
                    if (seekPositionMs > 0) {
                        f.pendingState?.invoke(seekPositionMs)
                    }
                }
            }

            1 -> {
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        val context = f.requireContext()
                        // Save errors of these two kinds are recorded and don't stop the URI from
                        // being applied to the view model below.
                        FileSaver.save(context, uri)
                    } catch (e: OutOfMemoryError) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    f.viewModel.setMediaFromUri(uri)
                }
            }

            2 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val uri = data.getParcelableExtra<Uri>("uri")
                        if (uri != null) {
                            // Photos go to the crop launcher, videos are set directly, and any
                            // other or missing type is ignored.
                            when (data.getStringExtra("type")) {
                                "photo" -> {
                                    try {
                                        val context = f.requireContext()
                                        val crop = CropHelper.createCrop(context, uri)
                                        f.cropLauncher.launch(crop)
                                    } catch (e: Exception) {
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    }
                                }

                                "video" -> {
                                    try {
                                        val viewModel = f.viewModel
                                        // requireContext is called only for its check: on a
                                        // detached fragment it throws IllegalStateException, which
                                        // the catch records, and the media is not set.
                                        f.requireContext()
                                        viewModel.setMediaFromUri(uri)
                                    } catch (e: IllegalStateException) {
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                val success = result as Boolean
                // cameraUri must have been set before the capture was launched; a false result or
                // a null URI does nothing.
                if (success && f.cameraUri != null) {
                    try {
                        val viewModel = f.viewModel
                        val context = f.requireContext()
                        val uri = f.cameraUri!!
                        val onProcessed = UriHandler(viewModel, 0)
                        // The import runs in the view model's scope, so it outlives this callback
                        // and is cancelled when the view model is cleared; UriHandler with code 0
                        // is passed as its onProcessed.
                        viewModel.viewModelScope.launch {
                            ImportFromUri(context, uri, viewModel, onProcessed).run(this)
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

            4 -> {
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        val viewModel = f.viewModel
                        val context = f.requireContext()
                        // The resolved document decides the kind: images are set directly, videos
                        // go through ImportFromUri with UriHandler code 1, and anything else, or a
                        // URI that resolves to no document, is ignored.
                        val document = viewModel.documentFileResolverProvider.value.getDocument(uri)
                        if (document != null) {
                            if (document.isImage) {
                                viewModel.setMediaFromUri(uri)
                            } else if (document.isVideo) {
                                val onProcessed = UriHandler(viewModel, 1)
                                viewModel.viewModelScope.launch {
                                    ImportFromUri(context, uri, viewModel, onProcessed).run(this)
                                }
                            }
                        }
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

            else -> {
                val granted = result as Boolean
                // On a grant, only the current page's item is rebound. On a denial, the dialog's
                // positive button uses CampaignDialogClickListener code 2, which opens the app's
                // settings page.
                if (granted) {
                    val adapter = f.adapter
                    val index = f.viewModel.questionIndex.value!!
                    adapter.notifyItemChanged(index)
                } else {
                    // Offers to open the app's settings page
                    MaterialAlertDialogBuilder(f.requireContext())
                        .setMessage(2132017739)
                        .setPositiveButton(2132017738, CampaignDialogClickListener(f, 2))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }
        }
    }
}
