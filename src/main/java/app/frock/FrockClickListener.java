/*
 * Click listener for the frame picker. The tapped position indexes activity.frames, and that
 * item's frameId goes into the static AppState.frameResId before Edit_activity starts.
 */
package app.frock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import awt.beautyapp.selfiecamera.frock.Edit_activity;
import awt.beautyapp.selfiecamera.frock.FrockSelectFrame;

import state.AppState;

/**
 * A tap on a frame keeps that frame for the frame editor and opens it.
 */
public class FrockClickListener implements AdapterView.OnItemClickListener {
    public final FrockSelectFrame activity;

    public FrockClickListener(FrockSelectFrame activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's positions must follow the order of activity.frames, or the wrong frame is
        // kept.
        AppState.frameResId = activity.frames.get(position).frameId;
        activity.startActivity(new Intent(activity, Edit_activity.class));
    }
}
