/*
 * Keeps one process-wide gate that blocks card swipes after an order or restock transaction until
 * a set number of reader scan cycles pass or a 15-minute timer fires. blockSwipe records the type
 * and order id, picks the cycle count, starts the timer, runs the blocked listeners and posts a
 * start event. Each decrementCounterAndAllowSwipe call counts one cycle down. At zero, allowSwipe
 * clears the state, runs the allowed listeners and posts an end event. State-changing methods
 * share the instance lock, and the timer thread enters allowSwipe through it too.
 */
package me.garrotor.app.bean.peripheral

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import me.garrotor.app.bean.EventBus
import me.garrotor.app.bean.KioskInfo

import timber.log.Timber

/**
 * Central gate for guarding card reader activation based on transaction swipes.
 * Allows swipe only after all relevant scan cycles beyond blocked transaction are complete.
 */
class CardReaderGuard private constructor() {

    // Buffer scans after order/restock
    private val SCANS_BLOCKED_BUFFER_DEFAULT = 3
    private val RESTOCK_BLOCKED_BUFFER_DEFAULT = 6
    private var orderScansBlockedBuffer = SCANS_BLOCKED_BUFFER_DEFAULT
    private var restockScansBlockedBuffer = RESTOCK_BLOCKED_BUFFER_DEFAULT

    /**
     * Copy-on-write lists let listeners be added or removed while a loop over them runs; listeners
     * run on the caller's thread while the instance lock is held.
     */
    private val swipeAllowedListeners = CopyOnWriteArrayList<Runnable>()
    private val swipeBlockedListeners = CopyOnWriteArrayList<Runnable>()
    private var scansBlockedCounter = orderScansBlockedBuffer
    var blockTransactType = BlockTransactType.NONE
        private set
    @Synchronized
    fun isBlockedByRestock(): Boolean {
        return blockTransactType == BlockTransactType.RESTOCK
    }
    var isVerificationActive = false
        private set
    private var autoAllowTask: ScheduledFuture<*>? = null
    var lastBlockedOrderId: String? = null
        private set

    enum class BlockTransactType { RESTOCK, ORDER, NONE }

    companion object {
        /**
         * Double-checked locking on the volatile field means at most one instance is created, even
         * under concurrent first calls.
         */
        fun getInstance(): CardReaderGuard = instance ?: synchronized(this) {
            instance ?: CardReaderGuard().also { instance = it }
        }

        @Volatile
        private var instance: CardReaderGuard? = null
    }

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun addOnSwipeAllowedListener(r: Runnable?) {
        if (r != null) {
            swipeAllowedListeners.add(r)
        }
    }

    fun addOnSwipeBlockedListener(r: Runnable?) {
        if (r != null) {
            swipeBlockedListeners.add(r)
        }
    }

    fun removeOnSwipeAllowedListener(r: Runnable?) {
        swipeAllowedListeners.remove(r)
    }

    fun removeOnSwipeBlockedListener(r: Runnable?) {
        swipeBlockedListeners.remove(r)
    }

    @Synchronized
    fun allowSwipe() {
        // Returning early when no block is active means a late timer, or a second call after a
        // count-based release, does not run listeners or post the end event again.
        if (!isVerificationActive) return
        cancelAutoAllow()
        isVerificationActive = false
        blockTransactType = BlockTransactType.NONE
        lastBlockedOrderId = null
        for (r in swipeAllowedListeners) {
            r.run()
        }
        EventBus.getDefault().post(OnScanBlockEndedEvent())
    }

    @Synchronized
    fun setOrderBlockedBuffer(blockedScansCount: Int) {
        // This changes only the fallback read by later blockSwipe calls, not the counter of a
        // block already running.
        orderScansBlockedBuffer = blockedScansCount
    }

    @Synchronized
    fun setRestockBlockedBuffer(blockedScansCount: Int) {
        restockScansBlockedBuffer = blockedScansCount
    }

    @Synchronized
    fun blockSwipe(type: BlockTransactType, kioskInfo: KioskInfo) {
        blockSwipe(type, kioskInfo, null)
    }

    @Synchronized
    fun blockSwipe(type: BlockTransactType, kioskInfo: KioskInfo, orderId: String?) {
        blockTransactType = type
        lastBlockedOrderId = orderId
        // A KioskInfo value is used only when positive; for example, blockedMinScanCycleOrder 0
        // with the order buffer at 3 gives 3 cycles.
        scansBlockedCounter =
            if (type == BlockTransactType.ORDER) {
                kioskInfo.blockedMinScanCycleOrder.takeIf { it > 0 } ?: orderScansBlockedBuffer
            } else {
                kioskInfo.blockedScanMinCycleRestock.takeIf { it > 0 } ?: restockScansBlockedBuffer
            }
        Timber.i(
            "Blocked for %s additional scans cycles after %s transaction (orderId: %s)",
            scansBlockedCounter,
            type.name,
            orderId
        )
        // Blocking while already blocked does not stack: it resets the counter and restarts the
        // timer.
        isVerificationActive = true
        scheduleAutoAllow()

        for (r in swipeBlockedListeners) {
            r.run()
        }

        EventBus.getDefault().post(OnScanBlockStartedEvent(isRestock = isBlockedByRestock()))

        // If no blocked scans required, immediately allow the swipe
        if (scansBlockedCounter <= 0) {
            // This passes the isVerificationActive check because that flag was set above, so
            // listeners see a block and then an immediate release.
            allowSwipe()
        }
    }

    @Synchronized
    fun decrementCounterAndAllowSwipe(readingCycleNumber: Long) {
        // The positive-counter check stops the count from going below zero, so allowSwipe fires
        // only on the step from 1 to 0.
        if (isVerificationActive && scansBlockedCounter > 0) {
            Timber.i(
                "Reading cycle: %s, Blocked scans counter: %s",
                readingCycleNumber,
                scansBlockedCounter
            )
            scansBlockedCounter--

            if (scansBlockedCounter == 0) {
                Timber.i("Reading cycle: %s, Allow swipe after blocked scans", readingCycleNumber)
                allowSwipe()
            }
        }
    }

    private fun scheduleAutoAllow() {
        autoAllowTask?.let {
            // cancel(false) does not interrupt an auto-allow that is already running; allowSwipe's
            // own check then makes that run harmless.
            if (!it.isDone) it.cancel(false)
        }
        // The single scheduler thread runs the task, and allowSwipe waits for the instance lock
        // before changing state.
        autoAllowTask = scheduler.schedule({
            Timber.i("Auto-allow triggered after 15 minutes.")
            allowSwipe()
        }, 15, TimeUnit.MINUTES)
    }

    private fun cancelAutoAllow() {
        autoAllowTask?.let {
            if (!it.isDone) {
                it.cancel(false)
                autoAllowTask = null
            }
        }
    }

    /**
     * isRestock is read after blockTransactType is set, so it matches the block just started.
     */
    class OnScanBlockStartedEvent(val isRestock: Boolean)
    class OnScanBlockEndedEvent

}
