package inference

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Time source handed to LicenseState (provider 7). The component resolves the application context
 * for it, but the clock keeps nothing.
 */
@Singleton
class LicenseClock @Inject constructor()
