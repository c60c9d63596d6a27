/*
 * Lets fragments register and remove listeners that are called whenever the user interacts.
 */
package me.garrotor.app.ui.fragments;

public interface UserInteractionProvider {

    void addUserInteractionListener(UserInteractionListener listener);

    void removeUserInteractionListener(UserInteractionListener listener);


    public static interface UserInteractionListener {

        void onUserInteraction();
    }
}
