package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.popupimageentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The stored promo images. The popup slots read them while composing, so each call completes before it returns. */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).popupImageDao()

    fun checkIfTheImageIsHere(): Boolean = runBlocking(Dispatchers.IO) { dao.any() }
    fun getNonLoadedANDLoadedImage(loaded: Boolean): List<popupimageentity>? = runBlocking(Dispatchers.IO) { dao.byLoaded(loaded) }
    fun updateLoadedImage(loaded: Boolean, id: Int) = runBlocking(Dispatchers.IO) { dao.setLoaded(loaded, id) }
}
