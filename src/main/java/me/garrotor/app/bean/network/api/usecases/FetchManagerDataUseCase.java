/*
 * Loads users with restock or kiosk-access permission for the kiosk's campus id from the
 * authorization API and stores them through ManagerDataBL. fetchManagerData sends one query per
 * permission, waits on a CountDownLatch until both callbacks have run, then logs the full stored
 * set; results become ManagerData on a single background thread so storing and logging happen in
 * order. fetchUserManagerData looks up one login under both permissions, keeps only active users
 * and waits at most 10 seconds. Both fetch methods block their caller while they wait.
 */
package me.garrotor.app.bean.network.api.usecases;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.garrotor.app.AuthzGetKioskAccessUserQuery;
import me.garrotor.app.AuthzGetManagerDataQuery;
import me.garrotor.app.AuthzGetRestockAccessUserQuery;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.bl.ManagerDataBL;
import me.garrotor.app.model.ManagerData;
import me.garrotor.app.model.ManagerDataPermissions;
import me.garrotor.app.model.api.log.ManagerDataExceptionReason;
import me.garrotor.app.type.EUserStatus;

import timber.log.Timber;

public class FetchManagerDataUseCase {
    /**
     * One worker thread runs the conversion and logging tasks in submission order, which is what
     * lets logUpdatedManagerData run after both consume tasks.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private final ApolloClient apolloClient;
    private final ManagerDataBL managerDataBL;
    private final KioskInfo kioskInfo;
    private final LogHandler logHandler;

    public FetchManagerDataUseCase(ApolloClient apolloClient, ManagerDataBL managerDataBL, KioskInfo kioskInfo, LogHandler logHandler) {
        this.apolloClient = apolloClient;
        this.managerDataBL = managerDataBL;
        this.kioskInfo = kioskInfo;
        this.logHandler = logHandler;
    }

    public void fetchManagerData() {
        // One count per query; each callback path below ends with a countDown, whether data came
        // back or the call failed.
        CountDownLatch latch = new CountDownLatch(2);

        // Queries are made separately as we have to distinguish between restock and tech users
        // Unfortunately, this means that we have to make 2 network requests instead of only one
        apolloClient.query(
                        new AuthzGetRestockAccessUserQuery(String.valueOf(kioskInfo.getCampusId())))
                .enqueue(
                        new ApolloCall.Callback<AuthzGetRestockAccessUserQuery.Data>() {
                            // A response without data adds nothing but still counts down, so the
                            // wait below can finish.
                            @Override
                            public void onResponse(Response<AuthzGetRestockAccessUserQuery.Data> response) {
                                if (response.getData() != null) {
                                    AuthzGetRestockAccessUserQuery.AuthzGetUsersByPermissions users = response.getData().authzGetUsersByPermissions();
                                    // consumeRestockResponse only queues the work, so this task is
                                    // already on the executor before the countdown lets
                                    // fetchManagerData move on.
                                    consumeRestockResponse(users.results());
                                }
                                latch.countDown();
                            }

                            @Override
                            public void onFailure(ApolloException e) {
                                // A failed query is only logged; the other query's results are
                                // still stored and the log still runs.
                                Timber.e(e);
                                latch.countDown();
                            }
                        }
                );

        // Same flow as the restock query, for users with kiosk access.
        apolloClient.query(
                        new AuthzGetKioskAccessUserQuery(String.valueOf(kioskInfo.getCampusId())))
                .enqueue(
                        new ApolloCall.Callback<AuthzGetKioskAccessUserQuery.Data>() {
                            @Override
                            public void onResponse(Response<AuthzGetKioskAccessUserQuery.Data> response) {
                                // A response with data but an empty results list still reaches
                                // consumeTechResponse, which then logs EMPTY_TECH_DATA.
                                if (response.getData() != null) {
                                    AuthzGetKioskAccessUserQuery.AuthzGetUsersByPermissions users = response.getData().authzGetUsersByPermissions();
                                    consumeTechResponse(users.results());
                                }
                                latch.countDown();
                            }

                            @Override
                            public void onFailure(ApolloException e) {
                                Timber.e(e);
                                latch.countDown();
                            }
                        }
                );

        try {
            // Waits with no time limit until both callbacks have counted down.
            latch.await();
        } catch (InterruptedException e1) {
            // Restores the interrupt flag that await cleared so code further up can see it;
            // logging still goes ahead, possibly before the consume tasks were queued.
            Thread.currentThread().interrupt();
            Timber.e("FetchManagerData interrupted: %s", e1);
        }
        // After a normal wait this task is queued behind both consume tasks, so it reads the
        // stored data with both batches applied.
        logUpdatedManagerData();
    }

    void logUpdatedManagerData() {
        executorService.execute(() -> {
            // Reads every stored user through ManagerDataBL when the task runs, not when it was
            // queued.
            logHandler.logNewManagerData(kioskInfo.getKioskId(), managerDataBL.getAllManagerData());
        });
    }

    void consumeRestockResponse(List<AuthzGetRestockAccessUserQuery.Result> response) {
        executorService.execute(() -> {
            // Each result becomes a ManagerData with RESTOCK permission, taking the password field
            // from the API's password hash; the HashSet drops entries that ManagerData's equals
            // treats as the same.
            Set<ManagerData> result = new HashSet<>();

            for (AuthzGetRestockAccessUserQuery.Result user : response) {
                ManagerData managerData = ManagerData.builder()
                        .email(user.email())
                        .username(user.username())
                        .password(user.passwordHash())
                        .firstName(user.firstName())
                        .lastName(user.lastName())
                        .permissions(ManagerDataPermissions.RESTOCK)
                        .build();
                result.add(managerData);
            }

            // An empty result skips addNewUsers, leaving stored users untouched, and only logs
            // EMPTY_RESTOCK_DATA.
            if (result.isEmpty()) {
                ManagerDataExceptionReason failedReason = ManagerDataExceptionReason.EMPTY_RESTOCK_DATA;
                Timber.i("ManagerData restock users fetch failed: %s", failedReason.toString());
            } else {
                Timber.i("ManagerData restock users fetch success");
                managerDataBL.addNewUsers(result);
            }
        });
    }

    void consumeTechResponse(List<AuthzGetKioskAccessUserQuery.Result> response) {
        executorService.execute(() -> {
            // Mirrors consumeRestockResponse but tags each user with KIOSKACCESS and logs
            // EMPTY_TECH_DATA when nothing came back.
            Set<ManagerData> result = new HashSet<>();

            for (AuthzGetKioskAccessUserQuery.Result user : response) {
                ManagerData managerData = ManagerData.builder()
                        .email(user.email())
                        .username(user.username())
                        .password(user.passwordHash())
                        .firstName(user.firstName())
                        .lastName(user.lastName())
                        .permissions(ManagerDataPermissions.KIOSKACCESS)
                        .build();
                result.add(managerData);
            }

            if (result.isEmpty()) {
                ManagerDataExceptionReason failedReason = ManagerDataExceptionReason.EMPTY_TECH_DATA;
                Timber.i("ManagerData tech users fetch failed: %s", failedReason.toString());
            } else {
                Timber.i("ManagerData tech users fetch success");
                managerDataBL.addNewUsers(result);
            }
        });
    }

    /**
     * Public entry for a single-login lookup; it blocks for up to 10 seconds and returns nothing,
     * so callers see the result only through ManagerDataBL.
     */
    public void fetchUserManagerData(String login) {
        fetchUserData(login);
    }

    private void fetchUserData(String login) {
        // Unlike fetchManagerData, results here are stored directly on the callback thread rather
        // than through the executor.
        CountDownLatch latch = new CountDownLatch(2);
        AtomicBoolean isValid = new AtomicBoolean(false);

        // Query for user with restock permissions
        apolloClient.query(
                        new AuthzGetManagerDataQuery(String.valueOf(kioskInfo.getCampusId()), login, login, "restock"))
                .enqueue(
                        new ApolloCall.Callback<AuthzGetManagerDataQuery.Data>() {
                            // The login string fills both of the query's middle arguments, and the
                            // fourth argument names the permission searched.
                            @Override
                            public void onResponse(Response<AuthzGetManagerDataQuery.Data> response) {
                                // The try/finally makes the count drop even if reading the
                                // response throws, so the wait below is not held for the full 10
                                // seconds.
                                try {
                                    if (response.getData() != null) {
                                        List<AuthzGetManagerDataQuery.Result> results = response.getData().authzGetUsersByPermissions().results();
                                        Set<ManagerData> activeUsers = new HashSet<>();

                                        for (AuthzGetManagerDataQuery.Result user : results) {
                                            // Only ACTIVE users are stored; a login that matches
                                            // only inactive accounts adds nothing.
                                            if (user.status() == EUserStatus.ACTIVE) {
                                                ManagerData managerData = ManagerData.builder()
                                                        .email(user.email())
                                                        .username(user.username())
                                                        .password(user.passwordHash())
                                                        .firstName(user.firstName())
                                                        .lastName(user.lastName())
                                                        .permissions(ManagerDataPermissions.RESTOCK)
                                                        .build();
                                                activeUsers.add(managerData);
                                                Timber.i("User %s fetched with RESTOCK access", user.username());
                                            }
                                        }

                                        if (!activeUsers.isEmpty()) {
                                            managerDataBL.addNewUsers(activeUsers);
                                            isValid.set(true);
                                        }
                                    }
                                } finally {
                                    latch.countDown();
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {
                                Timber.e(e);
                                latch.countDown();
                            }
                        }
                );

        // Query for user with kioskaccess permissions
        apolloClient.query(
                        new AuthzGetManagerDataQuery(String.valueOf(kioskInfo.getCampusId()), login, login, "kioskaccess"))
                .enqueue(
                        new ApolloCall.Callback<AuthzGetManagerDataQuery.Data>() {
                            // Same handling as the restock callback, but users are stored with
                            // KIOSKACCESS permission.
                            @Override
                            public void onResponse(Response<AuthzGetManagerDataQuery.Data> response) {
                                try {
                                    if (response.getData() != null) {
                                        List<AuthzGetManagerDataQuery.Result> results = response.getData().authzGetUsersByPermissions().results();
                                        Set<ManagerData> activeUsers = new HashSet<>();

                                        for (AuthzGetManagerDataQuery.Result user : results) {
                                            if (user.status() == EUserStatus.ACTIVE) {
                                                ManagerData managerData = ManagerData.builder()
                                                        .email(user.email())
                                                        .username(user.username())
                                                        .password(user.passwordHash())
                                                        .firstName(user.firstName())
                                                        .lastName(user.lastName())
                                                        .permissions(ManagerDataPermissions.KIOSKACCESS)
                                                        .build();
                                                activeUsers.add(managerData);
                                                Timber.i("User %s fetched with RESTOCK access", user.username());
                                            }
                                        }

                                        if (!activeUsers.isEmpty()) {
                                            // A login found under both permissions reaches
                                            // addNewUsers twice, once from each callback with a
                                            // different permission.
                                            managerDataBL.addNewUsers(activeUsers);
                                            isValid.set(true);
                                        }
                                    }
                                } finally {
                                    latch.countDown();
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {
                                Timber.e(e);
                                latch.countDown();
                            }
                        }
                );

        try {
            // Waits up to 10 seconds for both callbacks; a callback that arrives later still
            // stores its users after this method has returned.
            boolean completed = latch.await(10, TimeUnit.SECONDS);
            if (!completed) {
                Timber.e("Login timed out after 10 seconds for user %s", login);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can see the lookup was cut short.
            Thread.currentThread().interrupt();
        }
    }
}
