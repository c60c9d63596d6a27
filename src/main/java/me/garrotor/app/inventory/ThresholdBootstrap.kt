/*
 * Under the processor's session mutex, it writes each persisted EPC threshold onto its master row
 * and then calls bootstrapFromLegacy. Any exception is logged, and the finally block completes
 * readyDeferred in every case.
 */
package me.garrotor.app.inventory

import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Applies persisted per-EPC thresholds and bootstraps the processor on startup.
 */
internal class ThresholdBootstrap(
    private val processor: NewOrderFlowProcessor,
    private val thresholds: Map<String, Int> // EPC -> stableThreshold
) {
    suspend operator fun invoke() {
        val mutex = processor.sessionMutex
        try {
            mutex.withLock {
                if (thresholds.isNotEmpty()) {
                    thresholds.forEach { (epc, threshold) ->
                        processor.inventoryV2Dao.getByEpc(epc)?.let {
                            processor.inventoryV2Dao.update(it.copy(stableThreshold = threshold))
                        }
                    }
                    Timber.i("NewOrderFlowProcessor: Applied %d persisted per-EPC thresholds on startup", thresholds.size)
                }
                processor.bootstrapFromLegacy()
            }
        } catch (e: Exception) {
            // If one update or the legacy bootstrap fails, the steps after it inside the lock are
            // not run.
            Timber.e(e, "NewOrderFlowProcessor: Error during bootstrap")
        } finally {
            // Completing this in finally means anything waiting on readiness is released even
            // after a failed bootstrap.
            processor.readyDeferred.complete(Unit)
            Timber.i("NewOrderFlowProcessor: Bootstrap process signal completed.")
        }
    }
}
