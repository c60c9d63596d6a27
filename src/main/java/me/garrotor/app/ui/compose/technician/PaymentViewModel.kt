package me.garrotor.app.ui.compose.technician

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.garrotor.app.bean.EventBus
import me.garrotor.app.bean.peripheral.CreditCardReader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ViewModel for the Payment diagnostics screen (Credit Card + NFC Card Readers).
 * Manages EventBus events for card swipe and NFC card touch.
 */
class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    private val bus: EventBus = EventBus.getDefault()

    private val _uiState = MutableStateFlow(PaymentUiState())
    val uiState: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    fun onResume() {
        // Guarded so repeated onResume calls register this instance only once.
        if (!bus.isRegistered(this)) {
            // Any exception from register is swallowed, so the screen stays up but receives no
            // swipe updates.
            try { bus.register(this) } catch (_: Exception) {}
        }
    }

    fun onPause() {
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    /**
     * Unregisters here too, in case the view model is cleared without a final onPause.
     */
    override fun onCleared() {
        super.onCleared()
        if (bus.isRegistered(this)) {
            bus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCCReaderCardSwipe(event: CreditCardReader.OnCardSwipeEvent) {
        // Null card fields become empty strings, so the state never holds null track data. A swipe
        // also clears isNfcLayoutVisible.
        _uiState.update { current ->
            // Reader name and result are the first two state fields
            current.copy(
                "Credit Card Reader",
                "SUCCESS",
                isCreditCardLayoutVisible = true,
                isNfcLayoutVisible = false,
                track1 = event.cardData.encryptedTrack1 ?: "",
                track2 = event.cardData.encryptedTrack2 ?: "",
                ksn = event.cardData.ksn ?: "",
                arqc = event.cardData.arqc ?: "",
                magnePrintStatus = event.cardData.magnePrintStatus ?: "",
                magnePrint = event.cardData.magnePrint ?: ""
            )
        }
    }

    /**
     * This is called directly rather than through the bus. The track fields from an earlier swipe
     * are carried over unchanged by copy.
     */
    fun onNfcCardTouch(cardNumber: String) {
        _uiState.update { current ->
            current.copy(
                "NFC Card Reader",
                "SUCCESS",
                isCreditCardLayoutVisible = false,
                isNfcLayoutVisible = true,
                nfcCardNumber = cardNumber
            )
        }
    }
}
