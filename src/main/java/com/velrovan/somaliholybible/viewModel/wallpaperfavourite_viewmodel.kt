package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.wallpaper_favourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Favourite wallpapers. The screens read the state straight after a change, so each call completes before it returns. */
class wallpaperfavourite_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).wallpaperFavouriteDao()
    val favourites = dao.all()

    fun checkfavimage(imageId: String): Boolean = runBlocking(Dispatchers.IO) { dao.isFavourite(imageId) }
    fun insertimages(item: wallpaper_favourite) = runBlocking(Dispatchers.IO) { dao.insert(item) }
    fun deleteimage(imageId: String) = runBlocking(Dispatchers.IO) { dao.delete(imageId) }
}
