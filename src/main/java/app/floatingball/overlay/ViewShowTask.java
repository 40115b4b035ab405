/*
 * A Runnable bound to a FloatingBallService whose kind selects the work: kind 0 removes the ball
 * view, and any other kind makes the current ball view visible.
 */
package app.floatingball.overlay;

import android.view.View;

import com.quavador.floatingball.FloatingBallService;

public final class ViewShowTask implements Runnable {
    public final int kind;
    public final FloatingBallService service;

    public ViewShowTask(FloatingBallService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        FloatingBallService service = this.service;
        switch (this.kind) {
            case 0:
                service.removeBallView();
                return;
            default:
                View view = service.ballView;
                // When ballView is null, the task does nothing.
                if(view != null) {
                    view.setVisibility(View.VISIBLE);
                }

        }
    }
}
