/*
 * Sets a PWM channel's duty cycle by queueing three sysfs writes on the shell queue: a fixed 1 ms
 * period, the duty cycle, then enable.
 */
package me.garrotor.app.peripheral;

import me.garrotor.app.bean.ShellQueue;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The board's PWM channels, written through the root shell.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PWMShell {

    static final String PWM_CHANNEL = "/sys/class/pwm/pwmchip0/pwm";
    static final int PERIOD_NANOS = 1000000;

    @Bean ShellQueue shellQueue;

    public void setDutyCycle(int channel, int percent) {
        String path = PWM_CHANNEL + channel;
        shellQueue.add("echo " + PERIOD_NANOS + " > " + path + "/period");
        // Each percent is 10000 ns of the 1000000 ns period, e.g. 25 gives 250000 ns; the division
        // comes first so the product stays small.
        shellQueue.add("echo " + PERIOD_NANOS / 100 * percent + " > " + path + "/duty_cycle");
        shellQueue.add("echo 1 > " + path + "/enable");
    }
}
