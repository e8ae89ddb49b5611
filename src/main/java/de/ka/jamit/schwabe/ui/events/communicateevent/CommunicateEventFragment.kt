/*
 * Shows native date and time pickers when the view model posts a DatePickerRequest or
 * TimePickerRequest, each preset to the current moment. The chosen values become a LocalDateTime,
 * are formatted and go back through the request's callback, so the view model receives only text
 * and never touches the dialogs.
 */
package de.ka.jamit.schwabe.ui.events.communicateevent

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import android.widget.TimePicker
import de.ka.jamit.schwabe.base.BaseContainerFragment
import de.ka.jamit.schwabe.binding.BaseEventCommunicateBinding
import de.ka.jamit.schwabe.utils.toDateTimeString
import de.seracom.psa.R
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar

class CommunicateEventFragment :
    BaseContainerFragment<BaseEventCommunicateBinding, CommunicateEventViewModel>(
        CommunicateEventViewModel::class
    ) {
    override val layoutId = R.layout.fragment_communicate_event

    private fun showDatePicker(request: DatePickerRequest) {
        val year = LocalDateTime.now().year
        // DatePickerDialog counts months 0 to 11 while LocalDateTime counts 1 to 12, hence the
        // minus one here and the plus one in onDateSet; March, value 3, opens as dialog month 2.
        val month = LocalDateTime.now().month.value - 1
        val dayOfMonth = LocalDateTime.now().dayOfMonth
        DatePickerDialog(
            requireContext(),
            { view: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                onDateSet(
                    request,
                    view,
                    selectedYear,
                    selectedMonth,
                    selectedDay
                )
            },
            year,
            month,
            dayOfMonth
        ).show()
    }

    private fun onDateSet(
        request: DatePickerRequest,
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The time of day is fixed at midnight; dialog month 2 with day 5 becomes 05.03 followed
        // by the four-digit year.
        val slot = LocalDateTime.of(year, month + 1, dayOfMonth, 0, 0)
        val formatted = slot.format(
            DateTimeFormatter.ofPattern("dd.MM.yyyy")
        )
        // The callback gets the dd.MM.yyyy display text first and the toDateTimeString text second.
        val formattedRaw = slot.toDateTimeString()
        request.callback(formatted, formattedRaw)
    }

    private fun showTimePicker(request: TimePickerRequest) {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        // The final true asks for a 24-hour clock, matching the HH:mm pattern used in onTimeSet.
        val tsl =
            TimePickerDialog(
                requireContext(),
                { view: TimePicker, selectedHour: Int, selectedMinute: Int ->
                    onTimeSet(
                        request,
                        view,
                        selectedHour,
                        selectedMinute
                    )
                },
                hour,
                minute,
                true
            )
        tsl.show()
    }

    private fun onTimeSet(request: TimePickerRequest, view: TimePicker, hour: Int, minute: Int) {
        // Only the hour and minute reach the HH:mm pattern, so the fixed date part never shows;
        // hour 9 and minute 5 give 09:05.
        val slot = LocalDateTime.of(0,1,1, hour, minute)
        val formatted = slot.format(
            DateTimeFormatter.ofPattern("HH:mm")
        )
        request.callback(formatted)
    }

    override fun onEventValue(value: Any?) {
        super.onEventValue(value)
        when (value) {
            is TimePickerRequest -> {
                showTimePicker(value)
            }
            is DatePickerRequest -> {
                showDatePicker(value)
            }
        }
    }
}
