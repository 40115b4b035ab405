/*
 * Holds every argument of one AppContent call so Compose can replay that call when the scope
 * recomposes. Eleven values and the callbacks pass through unchanged; only the two change masks
 * are adjusted on each replay.
 */
package com.quavador;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.inference.ConsentStore;
import app.inference.FontScaleStore;

import com.quavador.core.ui.ModelDownloadViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls AppContent again with the captured arguments.
public final class ModelDownloadContent implements Function2 {
    public final ConsentStore consentStore;
    public final FontScaleStore fontScaleStore;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ModelDownloadViewModel viewModel;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    public final Function0 fourthCallback;
    public final Function0 fifthCallback;
    public final Function0 sixthCallback;
    /**
     * Change masks captured from the original call; on replay only changed has bit 0 forced on.
     */
    public final int changed;
    public final int changed1;

    public ModelDownloadContent(ConsentStore consentStore, FontScaleStore fontScaleStore, boolean firstFlag, boolean secondFlag, ModelDownloadViewModel viewModel, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Function0 fifthCallback, Function0 sixthCallback, int changed, int changed1) {
        this.consentStore = consentStore;
        this.fontScaleStore = fontScaleStore;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.viewModel = viewModel;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Compose calls this with the Composer and an Integer. The Integer is cast and then
        // dropped, so a null or non-Integer second argument throws before AppContent runs.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 of the first mask is set before updateChangedFlags adjusts it, while changed1 goes
        // in as stored. For example, changed 4 becomes 5 before the call, and 5 stays 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ConsentStore consentStore = this.consentStore;
        Function0 fifth = this.fifthCallback;
        Function0 sixth = this.sixthCallback;
        // The argument order must match AppContent's parameters exactly, since several share the
        // Function0 and boolean types and a swap would still compile.
        AppContentKt.AppContent(consentStore, this.fontScaleStore, this.firstFlag, this.secondFlag, this.viewModel, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, fifth, sixth, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
