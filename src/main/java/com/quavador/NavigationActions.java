/*
 * Turns a fixed route index into one navigation step on a captured NavController, giving each
 * destination a no-argument callback. Each call performs exactly one pop or one navigate and
 * returns Unit.
 */
package com.quavador;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Pops the back stack or navigates to a fixed route, selected by routeIndex.
public final class NavigationActions implements Function0<Unit> {
    /**
     * Read on every invoke and never changed. An index outside 0 to 13, such as -1 or 20, falls to
     * the default pop.
     */
    public final int routeIndex;
    public final androidx.navigation.NavController navController;

    public NavigationActions(androidx.navigation.NavController navController, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navController = navController;
    }

    /**
     * For example, routeIndex 6 navigates to "memo" and 9 to "open_source". The route strings must
     * match destinations registered on this controller's graph, or navigate throws
     * IllegalArgumentException.
     */
    @Override
    public final Unit invoke() {
        // Only indices 3 to 10 pass a route string. Indices 0 to 2 and 11 to 13 call popBackStack() on the
        // controller, the same as the default branch.
        switch (this.routeIndex) {
            case 0:
                // The boolean from popBackStack is discarded, so a pop that finds nothing to
                // remove passes silently.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("dialogue");
                return Unit.INSTANCE;
            case 4:
                this.navController.navigate("captions");
                return Unit.INSTANCE;
            case 5:
                this.navController.navigate("scan");
                return Unit.INSTANCE;
            case 6:
                this.navController.navigate("memo");
                return Unit.INSTANCE;
            case 7:
                this.navController.navigate("settings");
                return Unit.INSTANCE;
            case 8:
                this.navController.navigate("license");
                return Unit.INSTANCE;
            case 9:
                this.navController.navigate("open_source");
                return Unit.INSTANCE;
            case 10:
                this.navController.navigate("privacy_policy");
                return Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
