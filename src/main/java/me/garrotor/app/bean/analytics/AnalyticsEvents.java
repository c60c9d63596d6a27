package me.garrotor.app.bean.analytics;

/**
 * Names of the analytics events, grouped by the screen they come from.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    /**
     * A screen that analytics events are recorded for; its name is the screen's class name.
     */
    public abstract static class Screen {
        public String getName() {
            return getClass().getSimpleName();
        }
    }

    public static class Menu extends Screen {
        public String tapItem() {
            return "Tap Item";
        }

        public String tapExpandItem() {
            return "Tap Expand Item";
        }

        public String tapCollapseItem() {
            return "Tap Collapse Item";
        }
    }

    public static class ReceiptForm extends Screen {
        public String view() {
            return "View Receipt Form";
        }
    }
}
