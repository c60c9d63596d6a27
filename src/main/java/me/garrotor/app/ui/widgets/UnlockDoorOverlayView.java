package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.analytics.AnalyticsEvents;
import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.util.MapBuilder;

/**
 * Opens the door of a kiosk that sells nothing: a full screen button over the menu, or, once the
 * menu is shown, a button at its side. Opening starts a complimentary transaction.
 */
public class UnlockDoorOverlayView extends FrameLayout {

    TransactionManager transactionManager;
    AnalyticsManager analyticsManager;
    KioskInfo kioskInfo;
    View sideOpenDoorBtn;
    TypefaceTextView sideOpenDoorLabel;
    TypefaceTextView fullOpenDoorBtnLabel;
    View fullOpenDoorBtn;
    View fullscreenLayer;

    public UnlockDoorOverlayView(Context context) {
        super(context);
    }

    public UnlockDoorOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onOpenDoorClicked() {
        openDoor("Tap Open Door");
    }

    void onOpenDoorFullscreenClicked() {
        openDoor("Tap Open Door Fullscreen");
    }

    void onShowMenuClicked() {
        fullscreenLayer.setVisibility(GONE);
        sideOpenDoorBtn.setVisibility(VISIBLE);
    }

    private void openDoor(String action) {
        analyticsManager.interactionEvent(new AnalyticsEvents.Menu(), action,
                MapBuilder.stringBuilder().put("kiosk_id", String.valueOf(kioskInfo.getKioskId())).build());
        transactionManager.executor.execute(transactionManager::startComplimentaryTransaction);
    }
}
