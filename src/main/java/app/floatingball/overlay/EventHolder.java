package app.floatingball.overlay;

import app.flow.FlowBuilders;
import app.flow.MutableSharedFlowHolder;
import app.flow.SharedFlowView;

public final class EventHolder {
    public final MutableSharedFlowHolder events = FlowBuilders.createSharedFlow(0, 8, null, 5);
    /**
     * Wraps the same events flow, so both fields observe one stream.
     */
    public final SharedFlowView eventState = new SharedFlowView(this.events);
}
