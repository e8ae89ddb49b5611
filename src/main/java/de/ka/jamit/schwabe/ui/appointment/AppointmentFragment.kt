/*
 * Shows the appointment request screen from fragment_appointment, with ActionButtonsBinding as its
 * binding and AppointmentViewModel as its view model.
 */
package de.ka.jamit.schwabe.ui.appointment

import de.ka.jamit.schwabe.base.BaseFragment
import de.ka.jamit.schwabe.binding.ActionButtonsBinding
import de.seracom.psa.R

class AppointmentFragment : BaseFragment<ActionButtonsBinding, AppointmentViewModel>(AppointmentViewModel::class) {
    override val layoutId = R.layout.fragment_appointment
}
