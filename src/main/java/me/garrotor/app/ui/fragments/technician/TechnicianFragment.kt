/*
 * Binds to PantryService while the fragment is resumed and unbinds on pause. Once connected, the
 * callback stores the binder's service in mService, marks isServiceBound and then calls
 * onServiceConnected for subclasses. isBindRequested records whether a bind call succeeded and
 * gates the unbind.
 */
package me.garrotor.app.ui.fragments.technician

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import me.garrotor.app.service.PantryService
import me.garrotor.app.service.PantryService_
import me.garrotor.app.ui.fragments.BaseFragment

abstract class TechnicianFragment : BaseFragment() {

    abstract val title: String

    @JvmField
    protected var mService: PantryService? = null

    @JvmField
    protected var isServiceBound = false

    private var isBindRequested = false

    override fun onResume() {
        super.onResume()
        doBindService()
    }

    override fun onPause() {
        super.onPause()
        doUnbindService()
    }

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            mService = (service as PantryService.ServiceBinder).getService()
            isServiceBound = true

            this@TechnicianFragment.onServiceConnected()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            mService = null
            isServiceBound = false
        }
    }

    private fun doBindService() {
        // A missing activity yields null and a refused bind yields false; both leave
        // isBindRequested false.
        isBindRequested = activity?.bindService(
            Intent(activity, PantryService_::class.java),
            mConnection,
            Context.BIND_AUTO_CREATE
        ) == true
    }

    private fun doUnbindService() {
        // unbindService throws IllegalArgumentException for a connection that was never
        // registered, so unbinding is skipped unless bindService succeeded.
        if (isBindRequested) {
            // Cleared first so a second doUnbindService call before the next bind does nothing.
            isBindRequested = false
            activity?.unbindService(mConnection)
        }
    }

    /**
     * Called on each connection, after mService and isServiceBound are set.
     */
    protected open fun onServiceConnected() {
        // No-op (optional extension point)
    }
}
