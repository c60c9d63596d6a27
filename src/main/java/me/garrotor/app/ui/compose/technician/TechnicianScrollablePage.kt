/*
 * One scroll state is shared by the vertical scroll and the scrollbar drawing. drawWithContent
 * comes before verticalScroll in the chain, so the bar is drawn in the page's fixed frame rather
 * than moving with the content. The caller's modifier is chained after the scroll, so it shapes
 * the scrolled column rather than the page.
 */
package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp

/**
 * A tab page that scrolls vertically and shows a thin scrollbar at its right edge while the
 * content is taller than the page. The modifier applies to the scrolled content.
 */
@Composable
fun TechnicianScrollablePage(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                drawContent()
                // A maxValue of 0 means the content fits, so no bar is drawn. Int.MAX_VALUE is the
                // scroll state's value before the content has been measured, so the bar is also
                // skipped until then.
                if (scrollState.maxValue in 1 until Int.MAX_VALUE) {
                    val width = 4.dp.toPx()
                    val x = size.width - width
                    // The thumb's length is the page height times the visible fraction of the
                    // content. For example, a page 800 px tall with maxValue 400 gives 800 × 800 /
                    // 1200 ≈ 533 px.
                    val thumb = size.height * size.height / (size.height + scrollState.maxValue)
                    // The thumb's top moves from 0 down to height minus thumb as the scroll goes
                    // from 0 to maxValue. In the same example, a value of 200 puts the top at (800
                    // − 533) × 200 / 400 ≈ 133 px.
                    val top = (size.height - thumb) * scrollState.value / scrollState.maxValue
                    // The track is drawn first, over the full height, and the thumb is painted on
                    // top of it.
                    drawRect(TechnicianColors.ScrollbarTrack, Offset(x, 0f), Size(width, size.height))
                    drawRect(TechnicianColors.ScrollbarThumb, Offset(x, top), Size(width, thumb))
                }
            }
            .verticalScroll(scrollState)
            .then(modifier),
        content = content
    )
}
