/*
 * Receives CaptionEvent values from a flow and routes each to the shared CaptionController.
 * Partial text goes to sampleChannel. Final results are appended or replaced, published, and (for
 * new finals) followed by clearing the partial text. Errors go to errors and set captionState to
 * Error, and idle events stop runningState and set Idle. The constructor's argument order fixes
 * id, which decides how much of the dispatch is guarded. Id 0 catches every failure and unknown
 * event and reports it to errors. The other mode guards only the two final-result branches. emit
 * returns Unit in every handled case and never suspends.
 */
package app.captioning.viewmodel;

import app.captions.CaptionEvent;
import app.captions.ErrorResult;
import app.captions.IdleEvent;
import app.captions.PartialResult;
import app.captions.TranslatedFinalResult;
import app.captions.TranslatedFinalUpdateResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import caption.model.CaptionState2;

import q3.e0;

public final class EventCollector
implements FlowCollector {
    public final int id;
    public final CaptionController controller;
    public final CoroutineScope scope;

    /**
     * Controller-first order selects id 1, where only the two final-result branches run inside
     * try/catch.
     */
    public EventCollector(CaptionController captionController, CoroutineScope coroutineScope) {
        this.id = 1;
        this.controller = captionController;
        this.scope = coroutineScope;
    }

    /**
     * Scope-first order selects id 0, where the whole dispatch runs inside one try/catch.
     */
    public EventCollector(CoroutineScope coroutineScope, CaptionController captionController) {
        this.id = 0;
        this.scope = coroutineScope;
        this.controller = captionController;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (this.id) {
            case 0: {
                // Any failure while handling the event is reported to the error channel
                CaptionEvent event = (CaptionEvent)object;
                Unit unit = Unit.INSTANCE;
                Object outcome;
                // The instanceof checks sit inside the try. So an unmatched event, including null
                // (which fails every check), raises NoWhenBranchMatchedException here and is
                // reported to errors instead of escaping emit.
                try {
                    if (event instanceof PartialResult) {
                        // For a partial result, the boxed Boolean from sampleChannel.c, not Unit,
                        // becomes the outcome checked below.
                        outcome = Boxing.boxBoolean(this.controller.sampleChannel.c(((PartialResult)event).text));
                    } else {
                        if (event instanceof TranslatedFinalResult) {
                            CaptionController.appendEvent(this.controller, ((TranslatedFinalResult)event).caption);
                            CaptionController.publishCaption(this.controller, ((TranslatedFinalResult)event).caption);
                            // Clearing runs only after appendEvent and publishCaption return. If
                            // either throws, the partial text stays as it was and the failure
                            // reaches errors through the catch.
                            this.controller.sampleChannel.c("");
                            e0 partialText = this.controller.partialText;
                            partialText.k(null, "");
                        } else if (event instanceof TranslatedFinalUpdateResult) {
                            // An update replaces an entry and republishes it, but leaves the
                            // partial text untouched, unlike a new final result.
                            CaptionController.replaceEvent(this.controller, ((TranslatedFinalUpdateResult)event).caption);
                            CaptionController.publishCaption(this.controller, ((TranslatedFinalUpdateResult)event).caption);
                        } else if (event instanceof ErrorResult) {
                            // The cause is reported before captionState moves to Error.
                            this.controller.errors.c(((ErrorResult)event).cause);
                            e0 captionState = this.controller.captionState;
                            captionState.k(null, CaptionState2.Error);
                        } else {
                            if (!(event instanceof IdleEvent)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            this.controller.runningState.j(Boxing.boxBoolean(false));
                            e0 captionState = this.controller.captionState;
                            captionState.k(null, CaptionState2.Idle);
                        }
                        outcome = unit;
                    }
                }
                catch (Throwable throwable) {
                    // The caught Throwable goes through f3.a_2.g. P2.k_2.a on the outcome then
                    // yields the Throwable, if any, for errors, and emit still returns Unit.
                    outcome = f3.a_2.g(throwable);
                }
                Throwable error = P2.k_2.a(outcome);
                if (error != null) {
                    this.controller.errors.c(error);
                }
                return unit;
            }
            // In this mode the partial, error and idle branches are unguarded, so a failure there
            // propagates out of emit. An unknown or null event throws NoWhenBranchMatchedException
            // to the collector.
            default: {
                CaptionEvent event = (CaptionEvent)object;
                Unit unit = Unit.INSTANCE;
                if (event instanceof PartialResult) {
                    // The Boolean from sampleChannel.c is boxed and discarded, so nothing after
                    // depends on it.
                    Boxing.boxBoolean(this.controller.sampleChannel.c(((PartialResult)event).text));
                } else if (event instanceof TranslatedFinalResult) {
                    Object outcome;
                    try {
                        // The order matches id 0: append, publish, then clear. A failure in the
                        // first two steps leaves the partial text unchanged.
                        CaptionController.appendEvent(this.controller, ((TranslatedFinalResult)event).caption);
                        CaptionController.publishCaption(this.controller, ((TranslatedFinalResult)event).caption);
                        this.controller.sampleChannel.c("");
                        e0 partialText = this.controller.partialText;
                        partialText.k(null, "");
                        outcome = unit;
                    }
                    catch (Throwable throwable) {
                        outcome = f3.a_2.g(throwable);
                    }
                    Throwable error = P2.k_2.a(outcome);
                    if (error != null) {
                        this.controller.errors.c(error);
                    }
                } else if (event instanceof TranslatedFinalUpdateResult) {
                    Object outcome;
                    try {
                        CaptionController.replaceEvent(this.controller, ((TranslatedFinalUpdateResult)event).caption);
                        CaptionController.publishCaption(this.controller, ((TranslatedFinalUpdateResult)event).caption);
                        outcome = unit;
                    }
                    catch (Throwable throwable) {
                        outcome = f3.a_2.g(throwable);
                    }
                    Throwable error = P2.k_2.a(outcome);
                    if (error != null) {
                        this.controller.errors.c(error);
                    }
                } else if (event instanceof ErrorResult) {
                    this.controller.errors.c(((ErrorResult)event).cause);
                    e0 captionState = this.controller.captionState;
                    captionState.k(null, CaptionState2.Error);
                } else {
                    if (!(event instanceof IdleEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    this.controller.runningState.j(Boxing.boxBoolean(false));
                    e0 captionState = this.controller.captionState;
                    captionState.k(null, CaptionState2.Idle);
                }
                return unit;
            }
        }
    }
}
