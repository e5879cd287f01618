package account

import app.injection.AppComponent
import app.preference.AppPreferences
import device.DeviceService

// The app component's parts under the names WebCookieSync reads them by.
val AppComponent.accountManager: AccountManager get() = localStore
val AppComponent.domainResManager: DeviceService get() = imageLoader
val AppComponent.preference: AppPreferences get() = networkComponent
