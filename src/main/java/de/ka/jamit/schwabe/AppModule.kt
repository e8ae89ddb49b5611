/*
 * Builds the app's Koin dependency graph. Each screen's view model is registered as a view-model
 * factory that receives only the Android application. Filter and selection state holders,
 * repositories and the message service are singletons shared across the process. Koin creates
 * singletons lazily on first request, so the order of declarations here does not decide when an
 * instance is built. A dependency is looked up only when something asks for the definition that
 * needs it.
 */
package de.ka.jamit.schwabe

import android.app.Application
import de.ka.jamit.schwabe.selection.SelectionState
import de.ka.jamit.schwabe.repo.MessageService
import de.ka.jamit.schwabe.repo.db.BoxStoreProvider
import de.ka.jamit.schwabe.repo.network.ApiService
import de.ka.jamit.schwabe.repo.repositories.ChatRepository
import de.ka.jamit.schwabe.repo.repositories.ChatRepositoryImpl
import de.ka.jamit.schwabe.repo.repositories.EventRepository
import de.ka.jamit.schwabe.repo.repositories.EventRepositoryImpl
import de.ka.jamit.schwabe.repo.repositories.MediaRepository
import de.ka.jamit.schwabe.repo.repositories.MediaRepositoryImpl
import de.ka.jamit.schwabe.repo.repositories.SchwabeService
import de.ka.jamit.schwabe.repo.repositories.SettingsRepository
import de.ka.jamit.schwabe.repo.repositories.SettingsRepositoryImpl
import de.ka.jamit.schwabe.repo.repositories.UserRepositoryImpl
import de.ka.jamit.schwabe.ui.appointment.AppointmentViewModel
import de.ka.jamit.schwabe.ui.chat.ChatViewModel
import de.ka.jamit.schwabe.ui.contactperson.ContactPersonViewModel
import de.ka.jamit.schwabe.ui.contacttime.ContactTimeViewModel
import de.ka.jamit.schwabe.ui.drawer.DrawerViewModel
import de.ka.jamit.schwabe.ui.drawer.informationscreens.InformationViewModel
import de.ka.jamit.schwabe.ui.events.EventsViewModel
import de.ka.jamit.schwabe.ui.events.communicateevent.CommunicateEventViewModel
import de.ka.jamit.schwabe.ui.events.detail.EventDetailViewModel
import de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel
import de.ka.jamit.schwabe.ui.events.filter.EventFilterState
import de.ka.jamit.schwabe.ui.events.filter.EventFilterViewModel
import de.ka.jamit.schwabe.ui.events.map.EventsMapViewModel
import de.ka.jamit.schwabe.ui.favorite.FavoritesViewModel
import de.ka.jamit.schwabe.ui.home.AccessCodeViewModel
import de.ka.jamit.schwabe.ui.home.HomeViewModel
import de.ka.jamit.schwabe.ui.home.ProfileViewModel
import de.ka.jamit.schwabe.ui.home.login.FlashlightViewModel
import de.ka.jamit.schwabe.ui.home.login.LoginViewModel
import de.ka.jamit.schwabe.ui.main.MainViewModel
import de.ka.jamit.schwabe.ui.media.MediaSearchViewModel
import de.ka.jamit.schwabe.ui.media.detail.MediaDetailViewModel
import de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsViewModel
import de.ka.jamit.schwabe.ui.mediafilter.MediaFilterViewModel
import de.ka.jamit.schwabe.ui.onboarding.OnboardingViewModel
import de.ka.jamit.schwabe.ui.settings.SettingsViewModel
import de.ka.jamit.schwabe.utils.IntegerSubjectHolder
import de.ka.jamit.schwabe.utils.SearchQueryHolder
import de.ka.jamit.schwabe.utils.StateSubjectHolder
import de.ka.jamit.schwabe.utils.ToggleSubjectHolder
import de.ka.jamit.schwabe.views.bottomsheetpicker.BottomSheetPickerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * androidApplication() inside these blocks only works when Koin was started with an Android
 * context; otherwise resolving any definition that calls it fails.
 */
val appModule = module {
    // A viewModel definition ties the instance to the requesting owner's ViewModelStore. A screen
    // keeps the same instance across configuration changes, while different owners get separate
    // instances.
    viewModel { MainViewModel(androidApplication()) }
    viewModel { DrawerViewModel(androidApplication()) }
    viewModel { OnboardingViewModel(androidApplication()) }

    viewModel { HomeViewModel(androidApplication()) }
    viewModel { EventDetailScreenViewModel(androidApplication()) }
    viewModel { MediaSearchViewModel(androidApplication()) }

    viewModel { FavoritesViewModel(androidApplication()) }

    viewModel {
        ChatViewModel(androidApplication())
    }

    viewModel {
        EventsViewModel(androidApplication())
    }
    viewModel { LoginViewModel(androidApplication()) }
    viewModel { AccessCodeViewModel(androidApplication()) }
    viewModel { AppointmentViewModel(androidApplication()) }

    viewModel { InformationViewModel(androidApplication()) }
    viewModel { ContactPersonViewModel(androidApplication()) }
    viewModel { SettingsViewModel(androidApplication()) }
    viewModel { ContactTimeViewModel(androidApplication()) }
    viewModel { ProfileViewModel(androidApplication()) }

    viewModel { MediaFilterViewModel(androidApplication()) }
    viewModel { MediaDetailViewModel(androidApplication()) }
    viewModel { MediaIndicationsViewModel(androidApplication()) }

    viewModel { CommunicateEventViewModel(androidApplication()) }
    viewModel { BottomSheetPickerViewModel(androidApplication()) }
    viewModel { FlashlightViewModel(androidApplication()) }
    viewModel { EventsMapViewModel(androidApplication()) }
    viewModel { EventDetailViewModel(androidApplication()) }
    viewModel { EventFilterViewModel(androidApplication()) }

    // Others
    single { ToggleSubjectHolder() }
    // Each holder is a single instance for the whole process, so every class that injects it
    // shares the same object and its state.
    single { SearchQueryHolder() }
    single { StateSubjectHolder() }
    single { IntegerSubjectHolder() }
    // These three SelectionState singletons are told apart only by their qualifier. An injection
    // site must ask for the same name, for example named("indication_filter"), because no
    // unqualified SelectionState is declared.
    single(named("media_search_filter")) { SelectionState() }
    single(named("favourites_search_filter")) { SelectionState() }
    single(named("indication_filter")) { SelectionState() }
    // EventFilterState is registered only under this name, so it must be requested with
    // named("event_filter").
    single(named("event_filter")) { EventFilterState() }

    // Repositories
    single { BoxStoreProvider(get<Application>()) }
    // The user repository is bound to SchwabeService, so consumers inject that interface. Asking
    // for UserRepositoryImpl by its own type does not match this definition.
    single<SchwabeService> {
        val application = androidApplication()
        // Resolving these on first request also creates the SettingsRepository and
        // BoxStoreProvider singletons if nothing has built them yet.
        val apiService = get<ApiService>()
        val boxStoreProvider = get<BoxStoreProvider>()
        val settingsRepository = get<SettingsRepository>()
        UserRepositoryImpl(application, apiService, settingsRepository, boxStoreProvider)
    }
    // Each bare get() takes its type from the constructor parameter at that position. Changing a
    // parameter's type changes what Koin looks up, and a type with no definition fails only when
    // this singleton is first requested.
    single<MediaRepository> { MediaRepositoryImpl(get(), get(), androidApplication(), get()) }
    single<EventRepository> { EventRepositoryImpl(get(), get()) }
    single<SettingsRepository> { SettingsRepositoryImpl(androidApplication(), get(), get()) }
    // All four arguments are resolved by type when the chat repository is first requested. The
    // instance is bound only to ChatRepository and must be injected through that interface.
    single<ChatRepository> { ChatRepositoryImpl(get(), get(), get(), get()) }

    // services
    single { MessageService() }
}
