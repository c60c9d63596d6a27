package me.garrotor.app.bean.bl;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.dao.ManagerDataDAO;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.network.api.usecases.FetchManagerDataUseCase;
import me.garrotor.app.model.ManagerData;

/**
 * The restock and technician users allowed on this kiosk, fetched from the server and kept in the
 * local manager data table for sign-in without a connection.
 */
public class ManagerDataBL {

    ManagerDataDAO managerDataDAO;
    ApiManager apiManager;
    KioskInfo kioskInfo;
    LogHandler logHandler;

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Fetches the campus' restock and technician users on a background thread, stores them and
     * logs the stored users to the server.
     */
    public void fetchManagerData() {
        executorService.execute(() ->
                new FetchManagerDataUseCase(apiManager.getApolloClient(), this, kioskInfo, logHandler).fetchManagerData());
    }

    /**
     * Adds new users and updates known ones, matched by email.
     */
    public void addNewUsers(Set<ManagerData> users) {
        managerDataDAO.insertAll(users);
    }

    public List<ManagerData> getAllManagerData() {
        return managerDataDAO.getAllManagers();
    }
}
