/*
 * A no-argument callback that hands the date of the note at a fixed index to setDeleteDate, then
 * raises the delete flag.
 */
package com.velrovan.somaliholybible.view

import com.velrovan.somaliholybible.Entity.roomEntity.calendar_notes
import com.velrovan.somaliholybible.view.calendarScreen.delete
import com.velrovan.somaliholybible.view.calendarScreen.setDeleteDate
import kotlin.jvm.internal.Ref

class CalendarNoteClickAction(private val allvaluegetter: Ref.ObjectRef<ArrayList<calendar_notes>>,private val  index: Int) :
    Function0<Unit> {
    override fun invoke() {
        setDateAndDelete()
    }

    private fun setDateAndDelete() {
        // The list is read when the callback runs, not when it is built, so whatever the ObjectRef
        // holds then is used.
        setDeleteDate(allvaluegetter.element[index].date)
        delete.value = true
    }
}
