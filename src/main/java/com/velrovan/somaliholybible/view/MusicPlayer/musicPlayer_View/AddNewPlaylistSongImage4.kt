/*
 * Shows the fourth song's cover from a shared playlist list, loaded with Coil and cropped to fill
 * its bounds.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

class AddNewPlaylistSongImage4(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,
) {
    @Composable
    operator fun invoke(){
        // Needs at least four entries, since index 3 is read from the holder's current list
        // whenever this composes.
        SubcomposeAsyncImage(
            model = getsongs.element[3].song_image,  // Load image asynchronously
            contentDescription = "",
            contentScale = ContentScale.Crop
        ) {
            SubcomposeAsyncImageContent()
        }
    }
}
