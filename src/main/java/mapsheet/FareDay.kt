package mapsheet

import org.joda.time.LocalDate

/** The fares of one day, each as the text shown for it, for one page of the fare pager. */
class FareDay(val date: LocalDate, val fares: List<String>)
