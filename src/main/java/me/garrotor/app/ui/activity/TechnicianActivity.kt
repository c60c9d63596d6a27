package me.garrotor.app.ui.activity

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.IBinder
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.fragment.app.FragmentActivity
import me.garrotor.app.service.PantryService
import me.garrotor.app.service.PantryService_
import me.garrotor.app.transactions.domain.TransactionManager
import me.garrotor.app.ui.compose.technician.CommandViewModel
import me.garrotor.app.ui.compose.technician.TechnicianScreen

/**
 * Hosts the technician panel. While it is open the kiosk starts no customer session. It binds the
 * Pantry service for the Command tab's SIM switch and reports NFC card touches to the Payment tab.
 */
class TechnicianActivity : FragmentActivity() {

    interface OnNfcCardTouchListener {
        fun onCardTouch(cardNumber: String)
    }

    private var onNfcCardTouchListener: OnNfcCardTouchListener? = null
    private val commandViewModel: CommandViewModel by viewModels()
    private val transactionManager by lazy { TransactionManager.getInstance(this) }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            commandViewModel.setPantryService((service as? PantryService.ServiceBinder)?.getService())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            commandViewModel.setPantryService(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transactionManager.setTechnicianPanelOpened(true)
        bindService(Intent(this, PantryService_::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        setContent {
            MaterialTheme {
                TechnicianScreen(this) { finish() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A card held to the reader while the panel is in front comes back here through onNewIntent.
        val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        NfcAdapter.getDefaultAdapter(this)?.enableForegroundDispatch(
            this, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE), null, null)
    }

    override fun onPause() {
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The card number shown is the card's NFC id in hexadecimal.
        val id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID) ?: return
        onNfcCardTouchListener?.onCardTouch(id.joinToString("") { "%02X".format(it) })
    }

    fun setOnNfcCardTouchListener(listener: OnNfcCardTouchListener?) {
        onNfcCardTouchListener = listener
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        transactionManager.setTechnicianPanelOpened(false)
        super.onDestroy()
    }
}
