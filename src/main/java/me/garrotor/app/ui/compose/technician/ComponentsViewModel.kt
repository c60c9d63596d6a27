/*
 * Builds the components screen state once: on creation the ViewModel reads every component from
 * the ComponentManager singleton, turns each into a ComponentUi holding its name and formatted
 * properties, and publishes the list through a read-only StateFlow.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import me.garrotor.app.bean.components.ComponentManager

/**
 * ViewModel for Components screen.
 * Loads hardware component information:
 * getAllComponents() + formatProperties()
 */
class ComponentsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved lazily on first use, which is the loadComponents call made from init.
     */
    private val componentManager by lazy { ComponentManager.getInstance(getApplication<Application>()) }

    private val _uiState = MutableStateFlow(ComponentsUiState())
    val uiState: StateFlow<ComponentsUiState> = _uiState.asStateFlow()

    init {
        loadComponents()
    }

    private fun loadComponents() {
        // Runs synchronously on the creating thread; loadComponents is private and called only
        // from init, so the list never refreshes.
        val components = componentManager.componentsList.allComponents
        val uiComponents = components.map { component ->
            ComponentUi(
                component.name,
                component.formatProperties()
            )
        }

        _uiState.update { it.copy(components = uiComponents) }
    }
}
