package app.builders

import android.app.Activity
import com.quavador.ActivityComponentImpl
import com.quavador.ActivityRetainedComponentImpl
import com.quavador.SingletonComponentImpl
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.internal.Preconditions

/**
 * Builder of the activity component, made by ActivityRetainedComponentImpl for each activity.
 * [kind] is the number the retained component passes (9); the builder does not use it.
 */
class ActivityComponentBuilderProvider(
    private val kind: Int,
    private val singletonImpl: SingletonComponentImpl,
    private val activityRetainedImpl: ActivityRetainedComponentImpl,
) : ActivityComponentBuilder {
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilderProvider {
        this.activity = Preconditions.checkNotNull(activity)
        return this
    }

    override fun build(): ActivityComponent {
        checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
        return ActivityComponentImpl(singletonImpl, activityRetainedImpl)
    }
}
