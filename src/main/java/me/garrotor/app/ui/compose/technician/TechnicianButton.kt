/*
 * Wraps the Material 3 Button with the technician panel's colors: green by default, with white
 * content. When an icon is given, it is drawn before the label with an 8 dp gap.
 */
package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A filled button of the technician panel: white text, an optional leading icon.
 */
@Composable
fun TechnicianButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    containerColor: Color = TechnicianColors.Green,
    enabled: Boolean = true
) {
    // Only the enabled container and content colors are overridden. A disabled button keeps
    // ButtonDefaults' disabled colors.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = Color.White)
    ) {
        if (icon != null) {
            // The icon has no content description because the text next to it already labels the
            // button.
            Icon(icon, contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = text)
    }
}
