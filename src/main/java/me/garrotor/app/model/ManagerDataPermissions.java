package me.garrotor.app.model;

/**
 * What a manager may do at the kiosk; stored as its lower-case name.
 */
public enum ManagerDataPermissions {
    NONE("none"),
    ALL("all"),
    KIOSKACCESS("kioskaccess"),
    RESTOCK("restock");

    private final String type;

    ManagerDataPermissions(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }

    /**
     * NONE for an unknown value.
     */
    public static ManagerDataPermissions fromValue(String type) {
        for (ManagerDataPermissions permissions : values()) {
            if (permissions.type.equals(type)) {
                return permissions;
            }
        }
        return NONE;
    }
}
