/*
 * Loads the first song's cover from a shared playlist list with Coil and crops it to fill its
 * bounds.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

class AddNewPlaylistSongImage1(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,
)
{
    @Composable
    operator fun invoke(){
        // Reads the holder's current list whenever this composes, and the list needs at least one
        // entry or index 0 throws.
        SubcomposeAsyncImage(
            model = getsongs.element[0].song_image,
            contentDescription ="",
            contentScale = ContentScale.Crop
        ) {
            SubcomposeAsyncImageContent()
        }
    }
}
