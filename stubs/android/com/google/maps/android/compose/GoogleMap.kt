// Stand-in for maps-compose (Google Maps), which is not rebuilt: the map is a plain box that lists its markers as
// labels, shows its map type, and shows "+" / "-" while the zoom controls are on. Only the members the app calls.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng

enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

data class MapProperties(val mapType: MapType = MapType.NORMAL)

data class MapUiSettings(val zoomControlsEnabled: Boolean = true)

class MarkerState(val position: LatLng)

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    content: @Composable () -> Unit = {}
) {
    val satellite = properties.mapType == MapType.SATELLITE || properties.mapType == MapType.HYBRID
    Box(modifier.background(if (satellite) Color(0xFF3E5C3A) else Color(0xFFE3EFD9)).padding(8.dp)) {
        Column { content() }
        Text(properties.mapType.name, Modifier.align(Alignment.BottomStart), color = if (satellite) Color.White else Color.Black)
        if (uiSettings.zoomControlsEnabled) Column(Modifier.align(Alignment.BottomEnd)) {
            Text("+", color = Color.Black, modifier = Modifier.background(Color.White).padding(8.dp))
            Text("-", color = Color.Black, modifier = Modifier.background(Color.White).padding(8.dp))
        }
    }
}

/** A marker: its title and snippet as a label. */
@Composable
fun Marker(state: MarkerState, title: String? = null, snippet: String? = null) {
    Text(listOfNotNull(title, snippet).joinToString(": "), Modifier.background(Color.White).padding(4.dp), color = Color(0xFFB71C1C))
}
