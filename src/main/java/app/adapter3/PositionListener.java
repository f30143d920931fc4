/*
 * Callback interface that receives a single selected position as an int.
 */
package app.adapter3;

public interface PositionListener {

    void onPositionSelected(int position);
}
