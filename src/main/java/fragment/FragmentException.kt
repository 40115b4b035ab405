/*
 * Base for unchecked exceptions that carry their Fragment plus a message.
 */
package fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
  val fragment: Fragment,
  message: String?,
) : RuntimeException(message)
