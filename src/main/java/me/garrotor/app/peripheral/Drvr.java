package me.garrotor.app.peripheral;

/**
 * Base of the device drivers that work on their own thread: the subclass's run() loops until
 * exiting is set and does its work only while running is set, sleeping between passes.
 */
public abstract class Drvr implements Runnable {

    protected int sleepTime;
    protected int shortSleepTime;
    protected Thread runner;
    protected volatile boolean exiting = false;
    protected volatile boolean running = false;

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Ends the loop of run() after its current pass.
     */
    public void exit() {
        exiting = true;
    }
}
