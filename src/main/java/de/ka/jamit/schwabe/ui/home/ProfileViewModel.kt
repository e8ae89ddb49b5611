/*
 * Builds the profile screen from the repository's current user as three read-only InputItem rows
 * (name, mail and access code), published through an ObservableList with a shared divider. The
 * access-code row opens a bottom sheet holding the user's auth token. The exposed click listener
 * asks for logout confirmation; confirming clears the session and navigates home with the back
 * stack cleared. refresh() re-reads the user and pushes the new values into the existing rows.
 */
package de.ka.jamit.schwabe.ui.home

import android.app.Application
import android.os.Bundle
import android.view.View
import de.ka.jamit.schwabe.base.BaseAndroidViewModel
import de.ka.jamit.schwabe.base.ToolbarAction
import de.ka.jamit.schwabe.base.ToolbarConfig
import de.ka.jamit.schwabe.base.event.ShowDialogEvent
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.utils.DistinctLiveData
import de.ka.jamit.schwabe.utils.DividerItemDecoration
import de.ka.jamit.schwabe.utils.ObservableList
import de.seracom.psa.R
import org.koin.core.inject

class ProfileViewModel(app: Application) : BaseAndroidViewModel(app) {

    /**
     * The getter always returns state, so assigning toolbarConfig does not change what it returns.
     */
    override var toolbarConfig: ToolbarConfig? = null
        get() = state

    private var state: ToolbarConfig =
        ToolbarConfig(title = strings.getString(R.string.profile), toolbarAction = ToolbarAction.CLOSE)


    private val itemList = ObservableList<InputItem>()
    fun getItemList() = itemList

    /**
     * The user!! calls here and in the row initializers throw if no current user exists, so a user
     * must be logged in before this view model is created.
     */
    private var user = repository.getCurrentUser()
    private val userId = DistinctLiveData(user!!.getProfileImageRes())

    private val divider = DividerItemDecoration(
        drawableProvider.getDrawable(R.drawable.line_divider),
        dimensionProvider.getDimension(R.dimen.default_16).toInt()
    )

    fun getDivider() = divider

    /**
     * The display name joins title, first name and last name with single spaces, e.g. "A" "B" "C"
     * becomes "A B C".
     */
    private var nameItem = InputItem(
        R.drawable.ic_person,
        strings.getString(R.string.name),
        user!!.title + " " + user!!.firstname + " " + user!!.lastname,
        InputType.DEFAULT,
        enabled = false,
        parent = this@ProfileViewModel
    )

    /**
     * An address of 16 or more characters uses the alternate layout: a 15-character address gets
     * item_input, a 16-character one gets item_input_2.
     */
    private var mailItem = InputItem(
        R.drawable.ic_mail,
        strings.getString(R.string.mail_address),
        user!!.email,
        InputType.MAIL,
        enabled = false,
        alternate = user!!.email.length >= 16,
        parent = this@ProfileViewModel
    )

    /**
     * The value is empty, so the token is never shown in the row itself; it appears only through
     * the onAction bottom sheet.
     */
    private var passwordItem = InputItem(
        R.drawable.ic_code,
        strings.getString(R.string.show_access_code),
        "",
        InputType.PASSWORD, enabled = false, onAction = ::showAuthToken,
        parent = this@ProfileViewModel
    )

    init {
        itemList.setAll(listOf(nameItem, mailItem, passwordItem))
    }

    /**
     * The token is passed under the key "access_code", which AccessCodeOverlayFragment reads from
     * its arguments.
     */
    private fun showAuthToken() {
        val data = Bundle()
        data.putString("access_code", user!!.authToken)
        showBottomSheet(AccessCodeOverlayFragment::class.java, data)
    }

    /**
     * The cancel button has a null action. The logout action clears the session and then navigates
     * home, in that order.
     */
    private fun onLogoutClicked(viewModel: ProfileViewModel, view: View) {
        showDialog(ShowDialogEvent(strings.getString(R.string.logout_question),
            strings.getString(R.string.logout_message),
            Pair(strings.getString(R.string.logout), {
                viewModel.repository.clearSession()
                reloadHomeAfterLogin()
            }),
            Pair(strings.getString(R.string.cancel), null)
        ))
    }

    private fun reloadHomeAfterLogin() = navigateTo(R.id.homeFragment, clearBackStack = true)

    private val clickListener = View.OnClickListener { view ->
        onLogoutClicked(this@ProfileViewModel, view)
    }

    fun getClickListener() = clickListener

    fun getUserId() = userId

    /**
     * Rows are reused rather than rebuilt, so the mail row keeps the layout chosen at construction
     * even if the new address crosses the 16-character threshold. Clearing and re-adding the rows
     * republishes the list to observers.
     */
    fun refresh() {
        user = repository.getCurrentUser()
        nameItem.getValueField()
            .set(user!!.title + " " + user!!.firstname + " " + user!!.lastname)
        mailItem.getValueField().set(user!!.email)
        itemList.clear()
        itemList.setAll(listOf(nameItem, mailItem, passwordItem))
    }

    /**
     * Each row's setHighlighted is called with false on setup.
     */
    override fun onSetup() {
        super.onSetup()
        mailItem.setHighlighted(false)
        nameItem.setHighlighted(false)
    }
}
