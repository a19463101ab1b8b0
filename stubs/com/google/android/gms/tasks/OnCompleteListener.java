// Stand-in for OnCompleteListener of Google Play services Tasks (play-services-tasks), which joins
// the Maps and location stand-ins.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
