package app.analytics

/**
 * Учетные данные для CloudBridge.
 */
data class CloudBridgeCredentials(
    val datasetID: String,
    val cloudBridgeURL: String,
    val accessKey: String,
)
