package listeners

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.obvadex.core.util.manager.SharedPreferencesManager

/**
 * First-launch install referrer (kind 1, the only kind): the link the app was installed from is
 * kept as the pending campaign deep link, to be opened after sign-in.
 */
class DeepLinkCallback(
    private val kind: Int,
    private val client: InstallReferrerClient,
    private val context: Context,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val referrer = client.installReferrer.installReferrer
            if (!referrer.isNullOrBlank()) {
                SharedPreferencesManager.setPendingCampaignDeepLink(context, Uri.parse(Uri.decode(referrer)))
            }
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
