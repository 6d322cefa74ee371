// Host gap, test scope only: Robolectric 4.18's WallpaperManager shadow names this Android 16 class, which the
// Android 15 jar the tests run on lacks, so WallpaperManager could not load. An empty class of that name lets it load.
package android.app.wallpaper

class WallpaperDescription
