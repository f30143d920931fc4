/*
 * Holds print jobs as byte arrays in one process-wide instance. getQueue returns that instance,
 * either add overload appends to it, and print returns the same list object rather than a copy.
 * The list is created by whichever of these methods runs first, and add ignores null input.
 */
package cl.reset.guillermo.appsofia.controlador.printer.print;

import android.content.Context;

import java.util.ArrayList;

public class PrintQueue {

    private static PrintQueue mInstance;
    private static Context mContext;

    private ArrayList<byte[]> mQueue;

    private PrintQueue(){

    }

    public static PrintQueue getQueue(Context context){

        if (mInstance == null){
            mInstance = new PrintQueue();
        }

        // Only the first non-null context is kept; contexts passed in later calls are ignored.
        if (mContext == null){
            mContext = context;
        }
        return mInstance;
    }

    public synchronized void add(byte[] printBuffer) {
        if (mQueue == null){
            mQueue = new ArrayList<byte[]>();
        }
        if (printBuffer != null) {
            mQueue.add(printBuffer);
        }
    }

    public synchronized void add(ArrayList<byte[]> printBuffer) {
        if (mQueue == null){
            mQueue = new ArrayList<byte[]>();
        }
        if (printBuffer != null) {
            mQueue.addAll(printBuffer);
        }
    }

    public ArrayList<byte[]> print() {
            if (mQueue == null){
                mQueue = new ArrayList<byte[]>();
            }
            return mQueue;
    }
}
