/*
 * Watches Android network state and an internet reachability probe, publishes reachability through
 * internetConnectivityRelay and records the NO_IP and NO_INTERNET health problems. startMonitoring
 * has to run after the lateinit fields are set. Each network-change event ends in
 * monitorInternetConnectivity, which probes until its first success and then stops. A loss moves
 * the state from ESTABLISHED to LOST and records when it happened. Later losses and restorations
 * compare against that time to decide on a reboot. Failures more than five minutes after start
 * trigger a network factory reset.
 */
package me.garrotor.app.bean.peripheral

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.brileno.kioskapi.preferences.KioskConfiguration
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.util.concurrent.TimeUnit
import me.garrotor.app.bean.peripheral.HealthManager.HealthProblem
import me.garrotor.app.bean.reboot.RebootManager
import me.garrotor.app.bean.reboot.RebootReason
import me.garrotor.app.transactions.domain.TransactionManager
import org.androidannotations.annotations.EBean
import me.garrotor.app.ui.activity.NetworkFactoryReset
import timber.log.Timber

@EBean(scope = EBean.Scope.Singleton)
open class NetworkConnectionMonitor {

    /**
     * These four must be assigned before startMonitoring or any other call, since reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var healthManager: HealthManager
    lateinit var transactionManager: TransactionManager
    lateinit var rebootManager: RebootManager
    lateinit var context: Context

    /**
     * Starts at true, so isConnected reports connected until a loss or probe result arrives.
     * networkConnectivityLost and every probe result, true or false, feed it.
     */
    @JvmField
    val internetConnectivityRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)
    /**
     * Holds the running probe subscription. Null or disposed means no probe is active, which is
     * how monitorInternetConnectivity avoids starting a second one.
     */
    private var internetDisposable: Disposable? = null
    /**
     * Zero until startMonitoring runs. Factory resets happen only once more than five minutes have
     * passed since this time.
     */
    private var monitoringStartedTimestamp = 0L

    private enum class InternetConnectionState {
        ESTABLISHED,
        LOST
    }
    private var internetConnectionState = InternetConnectionState.ESTABLISHED
    /**
     * Only meaningful while the state is LOST, because it is overwritten only on the ESTABLISHED
     * to LOST transition.
     */
    private var internetLossTimestamp = System.currentTimeMillis()

    fun isConnected() = internetConnectivityRelay.value ?: false

    @SuppressLint("CheckResult")
    fun startMonitoring() {
        monitoringStartedTimestamp = System.currentTimeMillis()

        // Every event, connected or not, ends by calling monitorInternetConnectivity, which
        // returns at once if a probe is already running.
        ReactiveNetwork.observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectivity: Connectivity ->
                if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                    Timber.i("Network connection detected")
                    healthManager.removeProblem(HealthProblem.NO_IP)
                    onInternetConnectionRestored()
                } else {
                    // no network connection, set it as no_ip as well
                    networkConnectivityLost()
                }
                monitorInternetConnectivity()
            }

        // Also check the currently active network directly
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Null means no active network, and only that case is acted on here. A present network is
        // left to the observer above.
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

        if (activeNetwork == null) {
            // This block of code will be executed when there is no active network connection.
            networkConnectivityLost()
        }
    }

    private fun networkConnectivityLost() {
        Timber.w("Network connection lost")
        // The timestamp is set only on the first loss. For example, a loss at t=0 sets it and a
        // loss at t=30 min keeps it, so a further loss at t=61 min measures 61 minutes and
        // reboots.
        if (internetConnectionState == InternetConnectionState.ESTABLISHED) {
            internetLossTimestamp = System.currentTimeMillis()
        }
        healthManager.addProblem(HealthProblem.NO_IP)
        healthManager.addProblem(HealthProblem.NO_INTERNET)
        internetConnectivityRelay.accept(false)

        // more than five minutes since monitoring started, reset the network
        if (System.currentTimeMillis() - monitoringStartedTimestamp > FIVE_MINUTES) {
            NetworkFactoryReset.factoryReset(context)
        }

        val timeElapsedSinceLoss = System.currentTimeMillis() - internetLossTimestamp
        // On a first loss the timestamp was just set, so the elapsed time is about zero. A reboot
        // here therefore comes only from repeated losses while already LOST.
        if (timeElapsedSinceLoss >= TimeUnit.HOURS.toMillis(1)) {
            // more than 1 hour without network, reboot
            rebootManager.rebootTablet(RebootReason.INTERNET_CONNECTION_LOST)
        }

        // Only the first loss moves the state to LOST and sets internetLossTimestamp; later
        // losses keep it.
        if (internetConnectionState == InternetConnectionState.ESTABLISHED) {
            internetConnectionState = InternetConnectionState.LOST
            Timber.d("Internet connection lost, start timer to reboot in 1 hour if not restored.")
        }
    }

    private fun onInternetConnectionRestored() {
        // Only a LOST to ESTABLISHED transition acts. A connected event while already ESTABLISHED
        // changes nothing here.
        if (internetConnectionState == InternetConnectionState.LOST) {
            val timeElapsedSinceLoss =  System.currentTimeMillis() - internetLossTimestamp
            // Cancel any scheduled postponed reboot
            rebootManager.cancelPostponedReboot()

            // For example, a loss at t=0 restored at t=70 min reboots with the RESTORED reason,
            // while a restore at t=20 min does not.
            if (timeElapsedSinceLoss >= TimeUnit.HOURS.toMillis(1)) {
                Timber.d("Internet connection restored after 1 hour, initiating reboot.")
                rebootManager.rebootTablet(RebootReason.INTERNET_CONNECTION_RESTORED)
            } else {
                // Essentially doing nothing as the reboot is cancelled.
                Timber.d("Internet connection restored before 1 hour, no reboot.")
            }

            // Reset internet connection state
            internetConnectionState = InternetConnectionState.ESTABLISHED
        }
    }

    @SuppressLint("CheckResult")
    fun monitorInternetConnectivity() {
        // The value is false only when a subscription exists and is still live. Null or disposed
        // falls through and starts a new probe.
        if (internetDisposable?.isDisposed == false) {
            // already observing
            return
        }
        Timber.i("monitorInternetConnectivity is active")

        val probeUrl = KioskConfiguration(context).getString(INTERNET_PROBE_URL, "https://clients3.google.com/generate_204")
        val internetObservingSettings: InternetObservingSettings =
            InternetObservingSettings.builder()
                .host(probeUrl)
                .port(URI(probeUrl).let { uri -> uri.port.takeIf { it > 0 } ?: if (uri.scheme.equals("http", true)) 80 else 443 })
                .errorHandler(InternetObservingErrorHandler())
                .build()

        // The probe repeats until its first true result, then the subscription disposes itself, so
        // a later network event starts a fresh probe.
        internetDisposable = ReactiveNetwork.observeInternetConnectivity(internetObservingSettings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnectedToInternet: Boolean ->
                internetConnectivityRelay.accept(isConnectedToInternet)
                if (isConnectedToInternet) {
                    Timber.i("Internet connectivity detected")
                    healthManager.removeProblem(HealthProblem.NO_IP)
                    healthManager.removeProblem(HealthProblem.NO_INTERNET)
                    internetDisposable!!.dispose() // once is connected dispose
                    Timber.i("monitorInternetConnectivity is inactive")
                } else {
                    Timber.w("Internet connectivity lost")
                    healthManager.addProblem(HealthProblem.NO_INTERNET)
                    // Applies the same five-minute rule as networkConnectivityLost, checked on
                    // each failed probe.
                    if (System.currentTimeMillis() - monitoringStartedTimestamp > FIVE_MINUTES) {
                        NetworkFactoryReset.factoryReset(context)
                    }
                }
            }
    }

    // Errors reported by the internet observer are ignored
    private class InternetObservingErrorHandler : ErrorHandler {
        /**
         * The empty body means probe errors cause no log or health change here.
         */
        override fun handleError(exception: Exception, message: String) {
        }
    }

    companion object {
        /**
         * 300000 ms.
         */
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)

        /** Setting: the address the internet check asks, the given one when it is not set. */
        const val INTERNET_PROBE_URL = "internetProbeUrl"
    }
}
