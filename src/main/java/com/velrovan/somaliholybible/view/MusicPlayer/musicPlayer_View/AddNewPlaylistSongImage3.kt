/*
 * Renders the third song's cover image, fetched asynchronously by Coil from the entry's song_image
 * value and cropped to fill.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

class AddNewPlaylistSongImage3(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,
) {

    @Composable
    operator fun invoke(){

        // Needs three or more entries, since index 2 is read from the holder's current list
        // whenever this composes.
        SubcomposeAsyncImage(
            model = getsongs.element[2].song_image,  // Load image asynchronously
            contentDescription = "",
            contentScale = ContentScale.Crop
        ) {
            SubcomposeAsyncImageContent()
        }

    }

}
