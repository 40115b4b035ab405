/*
 * Builds a fragment component from three parent components that are set from outside, plus a
 * fragment that must be supplied. Only the fragment is checked; the parents are passed on as they
 * are.
 */
package app.common

import androidx.fragment.app.Fragment
import com.quavador.ActivityComponentImpl
import com.quavador.ActivityRetainedComponentImpl
import com.quavador.FragmentComponentImpl
import com.quavador.SingletonComponentImpl
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.Preconditions

/**
 * Builder of a fragment component. ActivityComponentImpl sets the three parent components before
 * handing it out.
 */
class FragmentComponentBuilderImpl : FragmentComponentBuilder {
    /**
     * Public fields assigned directly, with no setter checks. A parent still null when build runs
     * is passed to FragmentComponentImpl as null.
     */
    @JvmField var singletonComponent: SingletonComponentImpl? = null
    @JvmField var retainedComponent: ActivityRetainedComponentImpl? = null
    @JvmField var activityComponent: ActivityComponentImpl? = null
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilderImpl {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): FragmentComponent {
        // Throws IllegalStateException if fragment was never called. The fragment is only checked,
        // not passed to the component.
        checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
        return FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent)
    }
}
