package me.garrotor.app.bean;

import me.garrotor.app.bean.bl.ManagerDataBL;
import me.garrotor.app.bean.network.api.ApiManager;

/**
 * Bean of manager and technician sign-in. Nothing in the program calls it yet.
 */
public class AuthManager {

    ManagerDataBL managerDataBL;
    ApiManager apiManager;
    KioskInfo kioskInfo;
    LogHandler logHandler;
}
