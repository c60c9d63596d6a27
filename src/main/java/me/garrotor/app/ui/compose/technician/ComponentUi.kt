/*
 * Pairs a component name with a single string of its properties.
 */
package me.garrotor.app.ui.compose.technician

data class ComponentUi(
    val name: String,
    val properties: String
)
