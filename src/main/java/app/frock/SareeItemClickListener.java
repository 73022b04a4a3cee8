/*
 * Adds nothing to SuitItemClickListener: a tap shows that item's frameId behind the photo and
 * hides the strip.
 */
package app.frock;

import awt.beautyapp.selfiecamera.frock.Edit_activity;

/**
 * A tap on a saree frame in the editor's strip puts that frame in place, as for a frock frame.
 */
public class SareeItemClickListener extends SuitItemClickListener {
    public SareeItemClickListener(Edit_activity activity) {
        super(activity);
    }
}
