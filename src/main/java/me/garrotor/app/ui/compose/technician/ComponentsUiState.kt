/*
 * Immutable state for the components screen: one ComponentUi per component.
 */
package me.garrotor.app.ui.compose.technician

data class ComponentsUiState(
    val components: List<ComponentUi> = emptyList()
)
