package me.garrotor.app.model;

/**
 * Locations an inventory item can have besides a kiosk or an order id.
 */
public enum InventoryItemStatus {
    PENDING("pending");

    private final String status;

    InventoryItemStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
