/*
 * Wraps an Android Context in a single object for passing around.
 */
package app.settings

import android.content.Context

class SettingsContextHolder(val context: Context)
