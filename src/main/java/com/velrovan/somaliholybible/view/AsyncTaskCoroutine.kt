/*
 * Subclasses override doInBackground, and optionally the pre and post hooks, then call execute
 * with their params.
 */
package com.velrovan.somaliholybible.view

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** AsyncTask's shape on coroutines: onPreExecute and onPostExecute on the main thread, doInBackground off it. */
abstract class AsyncTaskCoroutine<Params, Result> {
    open fun onPreExecute() {}
    abstract fun doInBackground(vararg params: Params?): Result
    open fun onPostExecute(result: Result) {}

    fun execute(vararg params: Params) {
        // Each call makes a fresh scope on a main-looper dispatcher. withContext suspends that
        // coroutine, so onPostExecute runs only after doInBackground has returned, and it gets
        // that result.
        CoroutineScope(Handler(Looper.getMainLooper()).asCoroutineDispatcher()).launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) { doInBackground(*params) }
            onPostExecute(result)
        }
    }
}
