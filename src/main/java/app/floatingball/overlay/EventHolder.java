/*
 * Carries one event stream: events accepts emits, and eventState is a read-only view of that same
 * flow for collectors.
 */
package app.floatingball.overlay;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventHolder {
    /**
     * No replay and room for 8 buffered events; a ninth emit suspends until a collector catches
     * up.
     */
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    public final SharedFlow eventState = FlowKt.asSharedFlow(this.events);
}
