/*
 * Exposes a chapterwise_video_viewmodel's DurationUpdate method as a (DURATION, Long) -> Unit
 * value, carrying the method's name and signature as reference metadata.
 */
package com.velrovan.somaliholybible.view.chapterwise_video

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DurationUpdateRef(receiver: chapterwise_video_viewmodel) :
    FunctionReferenceImpl(
        2,
        receiver,
        chapterwise_video_viewmodel::class.java,
        "DurationUpdate",
        "DurationUpdate(Lcom/velrovan/somaliholybible/view/chapterwise_video/DURATION;J)V",
        0
    ), (DURATION, Long) -> Unit {
    /**
     * Casts the bound receiver back and forwards both arguments unchanged.
     */
    override fun invoke(p1: DURATION, p2: Long) {
        (receiver as chapterwise_video_viewmodel).DurationUpdate(p1, p2)
    }
}
