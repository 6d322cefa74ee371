/*
 * Fixed set of report reasons, each constant holding its readable description in content.
 */
package com.velrovan.somaliholybible.view.video

enum class Reports(val content: String) {
    REPORT1("Contains adult or explicit material"),
    REPORT2("Promotes hate or violence."),
    REPORT3("Spreads misleading or fake info"),
    REPORT4("Unwanted or suspicious content."),
    REPORT5("Copies someone else's work or creation."),
    /**
     * Catch-all reason for anything the numbered constants above do not cover.
     */
    OTHERS("Others")
}
