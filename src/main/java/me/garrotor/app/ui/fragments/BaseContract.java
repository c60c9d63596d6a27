package me.garrotor.app.ui.fragments;

/**
 * The view and presenter roles of a screen.
 */
public interface BaseContract {

    interface View<T extends Presenter> {
        void setPresenter(T presenter);
    }

    interface Presenter {
        void subscribe();

        void unsubscribe();
    }
}
