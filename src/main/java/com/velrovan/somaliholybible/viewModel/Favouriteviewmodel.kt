package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.favourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Favourite image quotes. The screens read the state straight after a change, so each call completes before it returns. */
class Favouriteviewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).favouriteDao()
    val favourites = dao.all()

    fun checkfavimage(imageId: String): Boolean = runBlocking(Dispatchers.IO) { dao.isFavourite(imageId) }
    fun insertimages(item: favourite) = runBlocking(Dispatchers.IO) { dao.insert(item) }
    fun deleteimage(imageId: String) = runBlocking(Dispatchers.IO) { dao.delete(imageId) }
}
