package app.di

/** Marks a screen whose `@Inject` fields the app's component fills when the screen is attached. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScreen
