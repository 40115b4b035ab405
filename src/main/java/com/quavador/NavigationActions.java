package com.quavador;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Pops the back stack or navigates to a fixed route, selected by routeIndex.
public final class NavigationActions implements Function0 {
    /**
     * Fixed at construction; any value outside 0 to 13, negatives included, takes the default
     * branch.
     */
    public final int routeIndex;
    public final androidx.navigation.A_2 navController;

    public NavigationActions(androidx.navigation.A_2 navController, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Only indices 3 to 10 pass a route string. Indices 0 to 2 and 11 to 13 call i() on the
        // controller, the same as the default branch.
        switch (this.routeIndex) {
            case 0:
                this.navController.i();
                return Unit.INSTANCE;
            case 1:
                this.navController.i();
                return Unit.INSTANCE;
            case 2:
                this.navController.i();
                return Unit.INSTANCE;
            case 3:
                androidx.navigation.A_2.h(this.navController, "dialogue");
                return Unit.INSTANCE;
            case 4:
                androidx.navigation.A_2.h(this.navController, "captions");
                return Unit.INSTANCE;
            case 5:
                androidx.navigation.A_2.h(this.navController, "scan");
                return Unit.INSTANCE;
            case 6:
                androidx.navigation.A_2.h(this.navController, "memo");
                return Unit.INSTANCE;
            case 7:
                androidx.navigation.A_2.h(this.navController, "settings");
                return Unit.INSTANCE;
            case 8:
                androidx.navigation.A_2.h(this.navController, "license");
                return Unit.INSTANCE;
            case 9:
                androidx.navigation.A_2.h(this.navController, "open_source");
                return Unit.INSTANCE;
            case 10:
                androidx.navigation.A_2.h(this.navController, "privacy_policy");
                return Unit.INSTANCE;
            case 11:
                this.navController.i();
                return Unit.INSTANCE;
            case 12:
                this.navController.i();
                return Unit.INSTANCE;
            case 13:
                this.navController.i();
                return Unit.INSTANCE;
            default:
                this.navController.i();
                return Unit.INSTANCE;
        }
    }
}
