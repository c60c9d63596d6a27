package me.garrotor.app.bean

/**
 * The app's name for the event bus. Every call goes to greenrobot's default bus, so events posted
 * through this class and through org.greenrobot.eventbus.EventBus.getDefault() meet the same
 * subscribers.
 */
class EventBus private constructor() {

    private val bus = org.greenrobot.eventbus.EventBus.getDefault()

    fun register(subscriber: Any) = bus.register(subscriber)

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun isRegistered(subscriber: Any): Boolean = bus.isRegistered(subscriber)

    fun post(event: Any) = bus.post(event)

    companion object {
        private val instance = EventBus()

        /** The bus, as Java and Kotlin callers ask for it with EventBus.getDefault(). */
        @JvmStatic
        fun getDefault(): EventBus = instance

        /** The same bus, as Kotlin callers read it with EventBus.default. */
        val default: EventBus
            @JvmName("defaultBus") get() = instance
    }
}
