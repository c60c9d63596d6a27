/*
 * Converts ManagerDataPermissions to and from a column string: decode goes through fromValue,
 * encode through toString, and a null value stays null both ways.
 */
package me.garrotor.app.model.typeadapters;

import me.garrotor.app.model.ManagerDataPermissions;

/**
 * Stores the permissions as their lower-case name.
 */
public class ManagerDataPermissionsTypeAdapter implements ColumnTypeAdapter<ManagerDataPermissions> {

    @Override
    public ManagerDataPermissions decode(String value) {
        return value == null ? null : ManagerDataPermissions.fromValue(value);
    }

    @Override
    public String encode(ManagerDataPermissions value) {
        return value == null ? null : value.toString();
    }
}
