/*
 * Bundles whether the admin scan button is available with its label and background drawable, all
 * fixed at construction; two factories give the preset states.
 */
package me.garrotor.app.restock.ui;

import me.garrotor.app.R;

public class ScanButtonState {
    
    private final boolean isButtonAvailable;
    private final String buttonText;
    private final int buttonBackground;
    
    public ScanButtonState(boolean isButtonAvailable, String buttonText, int buttonBackground) {
        this.isButtonAvailable = isButtonAvailable;
        this.buttonText = buttonText;
        this.buttonBackground = buttonBackground;
    }
    
    public boolean isButtonAvailable() {
        return isButtonAvailable;
    }
    
    public String getButtonText() {
        return buttonText;
    }
    
    public int getButtonBackground() {
        return buttonBackground;
    }
    
    /**
     * The available state offers a further scan with the scan button background.
     */
    public static ScanButtonState createAvailableState() {
        return new ScanButtonState(true, 
            "Scan further",
            R.drawable.bg_admin_scan_button);
    }
    
    /**
     * The unavailable state reads Scanning and takes the btn_admin_panel_exit drawable rather than
     * the scan button background.
     */
    public static ScanButtonState createUnavailableState() {
        return new ScanButtonState(false, 
            "Scanning",
            R.drawable.btn_admin_panel_exit);
    }
}
