/*
 * Declares an Android injector for App, created through its nested abstract factory.
 */
package app.injection2

import com.privovio.basebusiness.App
import dagger.android.AndroidInjector

interface TalkSelectAssignSubcomponent : AndroidInjector<App> {
    abstract class Builder : AndroidInjector.Factory<App>
}
