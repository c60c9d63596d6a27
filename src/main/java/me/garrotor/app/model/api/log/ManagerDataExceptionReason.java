package me.garrotor.app.model.api.log;

/**
 * Why fetching the manager data failed.
 */
public enum ManagerDataExceptionReason {
  EMPTY_RESTOCK_DATA,
  EMPTY_TECH_DATA
}
