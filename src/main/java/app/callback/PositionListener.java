/*
 * Callback interface that receives the new integer position when an index changes.
 */
package app.callback;

public interface PositionListener {

    void onIndexChanged(int position);

}
