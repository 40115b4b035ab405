/*
 * Collects the activity's saved-state holder, then builds the activity-retained component from the
 * singleton component. build refuses to run until the holder is set.
 */
package app.common

import com.quavador.ActivityRetainedComponentImpl
import com.quavador.SingletonComponentImpl
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/**
 * Builder of the activity-retained component (the singleton's builder 13). It takes the
 * activity's [SavedStateHandleHolder] and builds an [ActivityRetainedComponentImpl].
 */
class DocumentUriRef(
    private val singletonImpl: SingletonComponentImpl,
    private val kind: Int,
) : ActivityRetainedComponentBuilder {
    /**
     * Null until savedStateHandleHolder is called; build throws IllegalStateException while it is
     * still null.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): DocumentUriRef {
        // Rejects a null holder at the setter, so the failure shows up at the call site and not at
        // build.
        savedStateHandleHolder = Preconditions.checkNotNull(holder)
        return this
    }

    override fun build(): ActivityRetainedComponent {
        checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
        // Each call to build creates a new component tied to the same singleton.
        return ActivityRetainedComponentImpl(singletonImpl)
    }
}
