/*
 * Exercises church events and nearby churches through the UI, building on DashboardTest's fresh
 * database, StubServer backend and dashboard start. Events are opened, favoured, listed among the
 * favourites and shown on a map whose zoom and satellite settings switch. For nearby churches the
 * fine location permission is granted and a GPS fix is fed through the LocationManager shadow; the
 * sort order is then checked by on-screen position. Without a fix the list says the location is
 * unknown.
 */
package com.velrovan.somaliholybible

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChurchesTest : DashboardTest() {
    /**
     * Waits for idle after each Back, so repeated presses pop one screen at a time.
     */
    private fun back() { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }

    /**
     * A GPS fix at the given coordinates, stamped with the current time.
     */
    private fun at(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis()
    }

    /**
     * A node's top edge in root coordinates; a smaller value is higher on screen, which shows the
     * list order.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun anEventOpensAndOnceFavouredIsListedInTheFavourites() {
        openFromMenu("Church events", "Christmas carols")
        tap("Christmas carols", "An evening of carols and the Christmas story from Luke 2.")
        rule.onNodeWithContentDescription("Add to favourites").performClick()
        waitFor("Remove from favourites")
        back()
        tap("Favourite events", "Christmas carols")
        // Only the favoured event is listed.
        rule.onNodeWithText("Sunday worship").assertDoesNotExist()
        tap("Christmas carols", "An evening of carols and the Christmas story from Luke 2.")
        rule.onNodeWithContentDescription("Remove from favourites").performClick()
        waitFor("Add to favourites")
        back()
        waitFor("No data found")
    }

    @Test
    fun theMapShowsTheEventsPlacesAndItsPropertiesSwitch() {
        openFromMenu("Church events", "Sunday worship")
        tap("Map", "Grace Chapel: Sunday worship")
        waitFor("St. Mary's Hall: Christmas carols")
        waitFor("Hope Community Centre: Youth Bible study")
        rule.onNodeWithText("+").assertExists()
        // Turning off zoom controls removes the "+" button, and "Satellite" switches the map type,
        // whose name then shows.
        rule.onNodeWithText("Zoom controls").performClick()
        rule.onNodeWithText("+").assertDoesNotExist()
        rule.onNodeWithText("Satellite").performClick()
        waitFor("SATELLITE")
    }

    @Test
    fun nearbyChurchesComeNearestFirstAndASavedOneOpensFromTheLibrary() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(rule.activity.getSystemService(LocationManager::class.java)).simulateLocation(at(2.0469, 45.3182))
        openFromMenu("Nearby churches", "Grace Chapel")
        // From this fix Grace Chapel is 0.1 km away, a distance shown after its address.
        waitFor("4 Market Street, 0.1 km")
        // Nearest first: Grace Chapel, then St. Mary's Church, then Hope Community Church.
        assertTrue(top("Grace Chapel") < top("St. Mary's Church") && top("St. Mary's Church") < top("Hope Community Church"))

        tap("Grace Chapel", "A chapel near the market with a Sunday service and a weekday prayer meeting.")
        tap("Weekday prayer meeting", "Prayer for the city and its people.")
        back()
        tap("Save to my library", "Remove from my library")
        repeat(3) { back() }
        openFromMenu("My library", "Churches")
        tap("Churches", "Grace Chapel")
        tap("Grace Chapel", "4 Market Street")
        // Removing the only saved church leaves the library empty.
        tap("Remove from my library", "Nothing saved yet")
    }

    @Test
    fun withoutAKnownLocationTheListSaysSo() {
        // The permission is granted, but no location is simulated, so the app has no fix.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openFromMenu("Nearby churches", "Your location is not known. Turn on location and allow the app to use it.")
    }
}
