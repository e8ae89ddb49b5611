/*
 * An input button that opens either a date or a time dialog, chosen by an integer attribute. The
 * dialog callbacks store the choice in dateTime, show it as text and notify the inverse binding
 * listener. This lets two-way data binding read the value back through getDateTime.
 */
package de.ka.jamit.schwabe.views

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.databinding.InverseBindingListener
import de.ka.jamit.schwabe.AttrIds
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar

open class SchwabeDateTimePicker(context: Context, attributeSet: AttributeSet?) :
    SchwabeInputButton(context, attributeSet), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * Runs after SchwabeInputButton has inflated its layout, so getChildAt(0) already exists when
     * the click listeners are attached.
     */
    init {
        applyAttributes(attributeSet)
    }

    var inverseBindingListener: InverseBindingListener? = null

    var dateTime: LocalDateTime? = null

    /**
     * Today's date is captured when the listener is set up, not when the view is clicked. The
     * month is shifted to the 0-based range that DatePickerDialog expects, so March (3) is passed
     * as 2.
     */
    private fun setupDatePicker() {
        val year = LocalDateTime.now().year
        val month = LocalDateTime.now().month.value - 1
        val day = LocalDateTime.now().dayOfMonth

        getChildAt(0).setOnClickListener {
            DatePickerDialog(context, this, year, month, day).show()
        }
    }

    private fun setupTimePicker() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        getChildAt(0).setOnClickListener {
            TimePickerDialog(context, this, hour, minute, true).show()
        }
    }

    /**
     * Attribute 0 replaces the inherited hint, and setText(null) shows it. Mode 1 attaches a
     * 24-hour time dialog and mode 2 a date dialog. Any other value attaches no click listener.
     * recycle returns the TypedArray to the pool.
     */
    private fun applyAttributes(attributeSet: AttributeSet?) {
        attributeSet?.apply {
            val styledAttributes = context.obtainStyledAttributes(this, AttrIds.firstAttrIds, 0, 0)
            styledAttributes.getString(0)?.apply {
                hint = this
                setText(null)
            }
            when (styledAttributes.getInt(1, 0)) {
                1 -> setupTimePicker()
                2 -> setupDatePicker()
            }
            styledAttributes.recycle()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Adds 1 back to the dialog's 0-based month, so a dialog month of 2 is stored as March.
        dateTime = LocalDateTime.of(year, month + 1, dayOfMonth, 0, 0)
        setText(dateTime?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        inverseBindingListener?.onChange()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Stores the time on 1 January of year 0. The binding setter uses that year to choose the
        // HH:mm format.
        dateTime = LocalDateTime.of(0, 1, 1, hourOfDay, minute)
        setText(dateTime?.format(DateTimeFormatter.ofPattern("HH:mm")))
        inverseBindingListener?.onChange()
    }

}
