/*
 * Wraps an Android Context so it can be passed as one object.
 */
package app.settings

import android.content.Context

class ModelContextHolder(val context: Context)
