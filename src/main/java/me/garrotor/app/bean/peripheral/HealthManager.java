/*
 * Keeps the current health problems in an EnumSet that is locked on itself, and recomputes the
 * out-of-service flag after each real change. add and remove ignore duplicates and absent
 * problems, so repeated reports neither log nor recompute. The flag is true while the problems
 * intersect the kit's triggering set, and OutOfServiceChangedEvent is posted only when the flag
 * flips. getProblems hands out a read-only copy, so callers never see later changes.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The kiosk's current health problems. The kiosk is out of service while it has a problem that
 * its kit names as one that triggers out of service; every change of that state is posted.
 */
@EBean(scope = EBean.Scope.Singleton)
public class HealthManager {

    public enum HealthProblem {
        LEONARDO_NOT_FOUND,
        RFID_NOT_FOUND,
        CARD_READER_NOT_FOUND,
        NO_IP,
        NO_INTERNET
    }

    /**
     * Posted when the kiosk goes out of service or back into service.
     */
    public static class OutOfServiceChangedEvent {
        private final boolean outOfService;

        public OutOfServiceChangedEvent(boolean outOfService) {
            this.outOfService = outOfService;
        }

        public boolean isOutOfService() {
            return outOfService;
        }
    }

    @RootContext Context context;

    /**
     * Guarded by synchronizing on the set itself rather than on this, so reads of problems don't
     * wait behind updateOutOfService.
     */
    private final Set<HealthProblem> problems = EnumSet.noneOf(HealthProblem.class);
    /**
     * Guarded by the instance lock and written only in updateOutOfService.
     */
    private boolean outOfService;

    @AfterInject
    void afterInject() {
        Timber.v("HealthManager created");
    }

    public void addProblem(HealthProblem problem) {
        // The set's lock is released before updateOutOfService runs. That method takes the
        // instance lock and then the set's lock through getProblems, so the two locks are always
        // taken in one order.
        synchronized (problems) {
            if (!problems.add(problem)) {
                return;
            }
        }
        Timber.w("Health problem added: %s", problem);
        updateOutOfService();
    }

    public void removeProblem(HealthProblem problem) {
        synchronized (problems) {
            if (!problems.remove(problem)) {
                return;
            }
        }
        Timber.i("Health problem removed: %s", problem);
        updateOutOfService();
    }

    public Set<HealthProblem> getProblems() {
        synchronized (problems) {
            // Copying under the lock gives a consistent snapshot; an empty set yields an empty
            // copy.
            return Collections.unmodifiableSet(EnumSet.copyOf(problems));
        }
    }

    public boolean hasOnlineProblems() {
        synchronized (problems) {
            return problems.contains(HealthProblem.NO_IP) || problems.contains(HealthProblem.NO_INTERNET);
        }
    }

    public synchronized boolean isOutOfService() {
        return outOfService;
    }

    /**
     * The instance lock makes the compare and set of outOfService one step, so each flip is posted
     * exactly once.
     */
    private synchronized void updateOutOfService() {
        Set<HealthProblem> triggering = KitController_.getInstance_(context).getHealthProblemsTriggeringOutOfService();
        // retainAll changes the kit's set in place. Example: triggering {RFID_NOT_FOUND} and
        // problems {NO_INTERNET} leave an empty set, so the kiosk is in service. Adding
        // RFID_NOT_FOUND leaves one element, so the flag becomes true and an event is posted.
        triggering.retainAll(getProblems());
        boolean nowOutOfService = !triggering.isEmpty();
        if (nowOutOfService != outOfService) {
            outOfService = nowOutOfService;
            Timber.w("Out of service: %s", outOfService);
            EventBus.getDefault().post(new OutOfServiceChangedEvent(outOfService));
        }
    }
}
