/*
 * Keeps CloudBridge credentials, a list of transformed analytics events and two sets of response
 * codes as shared process-wide state. initialize must run before credentials or transformedEvents
 * are read, because both are lateinit and throw until they are assigned.
 */
package app.analytics

import app.log.GlobalState
import app.sdk.AppContextProvider

/**
 * Хранит учётные данные CloudBridge и преобразованные события.
 */
object CloudBridgeRegistry {
    lateinit var credentials: CloudBridgeCredentials
    lateinit var transformedEvents: MutableList<TransformedAnalyticsEvent>
    val successCodes: Set<Int> = hashSetOf(200, 202)
    val retryCodes: Set<Int> = hashSetOf(503, 504, 429)
    var flushCount: Int = 0

    fun initialize(
        datasetID: String,
        url: String,
        accessKey: String,
    ) {
        @Suppress("UNUSED_VARIABLE")
        val state = GlobalState.current
        // Пустой блок: только синхронизация по общей блокировке.
        synchronized(AppContextProvider.lock) {}
        credentials = CloudBridgeCredentials(
            datasetID = datasetID,
            cloudBridgeURL = url,
            accessKey = accessKey
        )
        // Each call starts a new empty list, so any events added before a repeated initialize are
        // dropped.
        transformedEvents = mutableListOf()
    }
}
