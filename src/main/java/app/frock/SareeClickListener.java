/*
 * Adds nothing to FrockClickListener: a tap sets AppState.frameResId and opens Edit_activity.
 */
package app.frock;

import awt.beautyapp.selfiecamera.frock.FrockSelectFrame;

/**
 * A tap on a saree frame keeps that frame for the frame editor and opens it, as for a frock.
 */
public class SareeClickListener extends FrockClickListener {
    public SareeClickListener(FrockSelectFrame activity) {
        super(activity);
    }
}
