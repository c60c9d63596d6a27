package me.garrotor.app.bean;

import android.content.Context;
import android.content.Intent;

import me.garrotor.app.bean.bl.ManagerDataBL;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.network.api.usecases.FetchManagerDataUseCase;
import me.garrotor.app.model.ManagerData;
import me.garrotor.app.model.ManagerDataPermissions;
import me.garrotor.app.restock.RestockerActivity_;
import me.garrotor.app.util.PantryUtils;

/**
 * Bean of manager sign-in: a login (email or username) and password checked against the managers
 * kept on the kiosk. A manager with the restock permission gets the restock panel.
 */
public class AuthManager {

    ManagerDataBL managerDataBL;
    ApiManager apiManager;
    KioskInfo kioskInfo;
    LogHandler logHandler;

    /**
     * The password's hash is checked against the stored managers; a login that matches none is
     * fetched from the server and checked again, as a new or changed manager may not be stored yet.
     * Every attempt is logged. The fetch blocks for up to 10 seconds: call this off the main thread.
     *
     * @return whether the login and password are a manager's
     */
    public boolean login(Context context, String login, String password) {
        String passwordHash = PantryUtils.md5(password);
        ManagerData manager = findManager(login, passwordHash);
        if (manager == null) {
            new FetchManagerDataUseCase(apiManager.getApolloClient(), managerDataBL, kioskInfo, logHandler)
                    .fetchUserManagerData(login);
            manager = findManager(login, passwordHash);
        }
        logHandler.logAuthAttempt(login, manager == null ? "Wrong login or password" : null, passwordHash);
        if (manager == null) {
            return false;
        }
        if (manager.getPermissions() == ManagerDataPermissions.RESTOCK
                || manager.getPermissions() == ManagerDataPermissions.ALL) {
            RestockerActivity_.intent(context).firstName(manager.getFirstName()).lastName(manager.getLastName())
                    .isMqttCommand(false).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
        return true;
    }

    private ManagerData findManager(String login, String passwordHash) {
        for (ManagerData manager : managerDataBL.getAllManagerData()) {
            if ((login.equals(manager.getEmail()) || login.equals(manager.getUsername()))
                    && passwordHash.equals(manager.getPassword())) {
                return manager;
            }
        }
        return null;
    }
}
