/*
 * Takes a Service, requires it to be set, and builds a new ServiceComponentImpl on the singleton
 * component.
 */
package app.common

import android.app.Service
import com.quavador.ServiceComponentImpl
import com.quavador.SingletonComponentImpl
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.Preconditions

/**
 * Builder of the service component (the singleton's builder 14): takes the service and builds a
 * [ServiceComponentImpl].
 */
class ServiceComponentBuilderImpl(
    private val singletonImpl: SingletonComponentImpl,
) : ServiceComponentBuilder {
    private var service: Service? = null

    /**
     * A null service fails here through Preconditions.checkNotNull, before build.
     */
    override fun service(service: Service): ServiceComponentBuilderImpl {
        this.service = Preconditions.checkNotNull(service)
        return this
    }

    override fun build(): ServiceComponent {
        // An unset service makes build throw IllegalStateException.
        checkNotNull(service) { "${Service::class.java.canonicalName} must be set" }
        return ServiceComponentImpl(singletonImpl)
    }
}
