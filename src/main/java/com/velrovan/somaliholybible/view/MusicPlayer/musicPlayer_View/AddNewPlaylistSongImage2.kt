/*
 * Loads the second song's cover from the same kind of shared list holder as the other image
 * classes, cropped to fill its bounds.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

class AddNewPlaylistSongImage2(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,
) {
    @Composable
    operator fun invoke(){
        // Index 1 needs at least two entries in the holder's current list, or the access throws.
        SubcomposeAsyncImage(
            model = getsongs.element[1].song_image,
            contentDescription ="",
            contentScale = ContentScale.Crop
        ) {
            SubcomposeAsyncImageContent()
        }
    }
}
