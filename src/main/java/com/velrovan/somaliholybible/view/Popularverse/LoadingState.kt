/*
 * Enumerates three loading states; no behaviour is attached to any constant.
 */
package com.velrovan.somaliholybible.view.Popularverse

enum class LoadingState {
    COMMONLOAD,
    PAGINATIONLOAD,
    STOP
}
