/*
 * Checks the technician components list that ComponentsViewModel builds. It must include entries
 * named Android, Device and Server, and the Server entry's properties must equal the test server's
 * URL.
 */
package me.garrotor.app.bean.components;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.ui.compose.technician.ComponentUi;
import me.garrotor.app.ui.compose.technician.ComponentsViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void componentsTabListsTheSystemTheServerAndTheKitComponents() {
        // The ui state is read right after construction, so the component list is already filled
        // when the view model is created.
        List<ComponentUi> components = new ComponentsViewModel(kiosk.app()).getUiState().getValue().getComponents();

        List<String> names = components.stream().map(ComponentUi::getName).collect(Collectors.toList());
        // The collected names are the failure message, so a missing entry shows which names were
        // found.
        assertTrue(names.toString(), names.containsAll(List.of("Android", "Device", "Server")));
        assertTrue(components.stream().anyMatch(c -> c.getName().equals("Server") && c.getProperties().equals(kiosk.server.url())));
    }
}
