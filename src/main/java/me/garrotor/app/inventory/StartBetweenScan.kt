package me.garrotor.app.inventory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Runs the between-scan body in a new coroutine.
 */
internal fun NewOrderFlowProcessor.startBetweenScan(scope: CoroutineScope) {
    // launch returns at once without waiting for the body, so the caller gets no exception when a
    // step fails.
    scope.launch {
        runBetweenScanBody()
    }
}

/**
 * Between-scan steps, in this order:
 * 1) latestSessionStart init
 * 2) removeInsertedBackFromOutAll
 * 3) clear scan_session_v2
 * 4) clear statusRegistry
 * 5) ensure sessionMonitor + previousBetweenFlowScanId
 * 6) runBetweenFlow()
 */
private suspend fun NewOrderFlowProcessor.runBetweenScanBody() {

    // 1) latest session start time
    latestSessionStartTime = System.currentTimeMillis()

    // 2) remove inserted back
    removeInsertedBackFromOutAll(context)


    // 3) cleanup last session
    getScanSessionV2Dao().deleteAll()

    // 4) clear status
    statusRegistry.clear()

    // 5) start monitor + remember previous between flow scanId
    if (!sessionMonitor.isRunning()) sessionMonitor.start()
    // This is set before the log below, so the logged prev is always the same as scanId.
    previousBetweenFlowScanId = scanId

    Timber.d(
        "NewOrderFlowProcessor: runBetweenFlow for scanId=%s, prev=%s, ignored=%s, monitorRunning=%s",
        scanId, previousBetweenFlowScanId, ignored, sessionMonitor.isRunning()
    )

    // 6) between body
    runBetweenFlow()
}
