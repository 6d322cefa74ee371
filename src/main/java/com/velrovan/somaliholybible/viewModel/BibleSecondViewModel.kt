package com.velrovan.somaliholybible.viewModel

import androidx.lifecycle.ViewModel

/** The book names of a second language; the book cards take it, and no member of it is used yet. */
class BibleSecondViewModel : ViewModel()
