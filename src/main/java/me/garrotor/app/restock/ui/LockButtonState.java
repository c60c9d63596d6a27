/*
 * Describes how the admin lock button looks in one lock state: a flag, a background drawable, a
 * label and a left icon, all fixed at construction. The two factory methods supply the preset
 * combinations.
 */
package me.garrotor.app.restock.ui;

import me.garrotor.app.R;

public class LockButtonState {
    
    private final boolean isLocked;
    private final int buttonBackground;
    private final String buttonText;
    private final int drawableLeft;
    
    public LockButtonState(boolean isLocked, int buttonBackground, String buttonText, int drawableLeft) {
        this.isLocked = isLocked;
        this.buttonBackground = buttonBackground;
        this.buttonText = buttonText;
        this.drawableLeft = drawableLeft;
    }
    
    public boolean isLocked() {
        return isLocked;
    }
    
    public int getButtonBackground() {
        return buttonBackground;
    }
    
    public String getButtonText() {
        return buttonText;
    }
    
    public int getDrawableLeft() {
        return drawableLeft;
    }
    
    /**
     * The locked state labels the button UNLOCK with the unlock icon, so the button shows the
     * action a press would take rather than the current state.
     */
    public static LockButtonState createLockedState() {
        return new LockButtonState(true, 
            R.drawable.bg_admin_lock_button_locked,
            "UNLOCK",
            R.drawable.ic_admin_unlock);
    }
    
    public static LockButtonState createUnlockedState() {
        return new LockButtonState(false, 
            R.drawable.bg_admin_lock_button_unlocked,
            "LOCK",
            R.drawable.ic_admin_lock);
    }
}
