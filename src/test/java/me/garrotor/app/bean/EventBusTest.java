/*
 * Checks that the app's EventBus and greenrobot's EventBus.getDefault() reach the same
 * subscribers: a listener registered through either name receives the Ping posted through each, so
 * both listeners count two. The finally block unregisters both listeners, so no listener from this
 * test is left on the default bus.
 */
package me.garrotor.app.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class EventBusTest {

    static class Ping {
    }

    public static class Listener {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onPing(Ping ping) {
            received.add(ping);
        }
    }

    @Test
    public void eventsPostedByEitherNameMeetTheSameSubscribers() {
        Listener appSubscriber = new Listener();
        Listener greenrobotSubscriber = new Listener();
        EventBus.getDefault().register(appSubscriber);
        org.greenrobot.eventbus.EventBus.getDefault().register(greenrobotSubscriber);
        try {
            EventBus.getDefault().post(new Ping());
            org.greenrobot.eventbus.EventBus.getDefault().post(new Ping());

            assertEquals(2, appSubscriber.received.size());
            assertEquals(2, greenrobotSubscriber.received.size());
        } finally {
            // Both listeners are unregistered through the app's name, including the one registered
            // through greenrobot's.
            EventBus.getDefault().unregister(appSubscriber);
            EventBus.getDefault().unregister(greenrobotSubscriber);
        }
    }
}
