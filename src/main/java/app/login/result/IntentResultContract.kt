/*
 * Activity-result contract that launches the given Intent unchanged and returns the result code
 * paired with the returned data Intent, which may be null.
 */
package app.login.result

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, Pair<Int, Intent?>>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Intent?> =
        Pair.create(resultCode, intent)
}
