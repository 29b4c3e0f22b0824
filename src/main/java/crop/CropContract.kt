package crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.yalantis.ucrop.UCrop

/** Launches a configured UCrop screen; the result is the cropped image's uri, or null when cancelled. */
class CropContract : ActivityResultContract<UCrop?, Uri?>() {
    override fun createIntent(context: Context, input: UCrop?): Intent = input!!.getIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK && intent != null) UCrop.getOutput(intent) else null
}
