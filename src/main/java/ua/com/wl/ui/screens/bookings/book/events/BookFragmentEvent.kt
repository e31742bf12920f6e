/*
 * The three click events carry no data and are single objects; the six setters are classes that
 * each carry one entered value, of which only the comment may be null.
 */
package ua.com.wl.ui.screens.bookings.book.events

/** What the booking form tells its view model. */
sealed class BookFragmentEvent {
    object CancelDialogClick : BookFragmentEvent()
    object SubmitClick : BookFragmentEvent()
    object CancelBookClick : BookFragmentEvent()
    class SetDateStart(val date: String) : BookFragmentEvent()
    class SetTimeStart(val time: String) : BookFragmentEvent()
    class SetTimeEnd(val time: String) : BookFragmentEvent()
    class SetAmount(val amount: Int) : BookFragmentEvent()
    class SetHoursAmount(val hoursAmount: Int) : BookFragmentEvent()
    class SetComment(val comment: String?) : BookFragmentEvent()
}
