// Stand-in for OnFailureListener of Google Play services Tasks (play-services-tasks), which joins
// the Maps and location stand-ins.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
