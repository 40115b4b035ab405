package androidx.core.view

import android.view.View
import com.quavador.ViewComponentImpl
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.internal.Preconditions

/**
 * Builder of the view components, for views in an activity (ActivityComponentImpl) and in a
 * fragment (FragmentComponentImpl). Both build a [ViewComponentImpl], which adds no bindings.
 */
class z_2 : ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    private var view: View? = null

    override fun view(view: View): z_2 {
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): ViewComponentImpl {
        checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
        return ViewComponentImpl()
    }
}
