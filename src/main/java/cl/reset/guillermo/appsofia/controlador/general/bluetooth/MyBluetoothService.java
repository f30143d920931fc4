package cl.reset.guillermo.appsofia.controlador.general.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The constructor starts the reading thread. A TypeBalanza of 0 selects line mode; any other value
 * selects one-second block mode. Results reach the handler as MESSAGE_* codes.
 */
public class MyBluetoothService {

    private final Handler handler;
    ConnectedThread connectedThread;
    public final static int MESSAGE_READ = 0;
    public final static int MESSAGE_WRITE = 1;
    public final static int MESSAGE_TOAST = 2;
    public final static int MESSAGE_ERROR_InputStream = 3;
    public final static int MESSAGE_ERROR_OutputStream = 4;
    public final static int MESSAGE_ERROR_DATO = 8;
    int TypeBalamza;
    private final boolean readLine;
    private final boolean Line;

    private static final String TAG = "MY_APP_DEBUG_TAG";


    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private byte[] mmBuffer;


        public ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams; using temp objects because
            // member streams are final.
            try {
                tmpIn = socket.getInputStream();
            } catch (IOException e) {
                Log.e(TAG, "Error occurred when creating input stream", e);
                // After this error the input stream stays null.
                handler.obtainMessage(MESSAGE_ERROR_InputStream).sendToTarget();
            }
            try {
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "Error occurred when creating output stream", e);
                handler.obtainMessage(MESSAGE_ERROR_OutputStream).sendToTarget();
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        //Leyendo hasta detecta un salto de linea \n
        // ESTO ESTA EN UN BUCLE
        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            int numBytes; // bytes returned from read()
            String data = "";


            try {

                // Keep listening to the InputStream until an exception occurs.
                while (true) {
                    // Read from the InputStream.
                    if (readLine) {

                        // Blocks until the device sends bytes. A chunk may hold part of a line or
                        // a line break.
                        numBytes = mmInStream.read(buffer);

                        String data2 = new String(buffer, 0, numBytes);

                        // A chunk without a newline is appended, and nothing is sent yet.
                        if (!data2.contains("\n")) {
                            data += data2;
                            Log.e("datis", data);
                        } else {
                            // Each newline completes a line. trim() removes a trailing '\r':
                            // "12.5\r\n3" sends "12.5".
                            data += data2;
                            while (data.contains("\n")) {
                                // Send the obtained bytes to the UI activity.
                                handler.obtainMessage(MESSAGE_READ,
                                        data.substring(0, data.indexOf('\n')).trim())
                                        .sendToTarget();
                                // The remainder after the newline (here "3") starts the next line.
                                data = data.substring(data.indexOf('\n') + 1);
                            }
                            Log.e("datis", data);
                        }
                    }

                    // Block mode pauses one second before each read, then sends whatever that
                    // single read returned, untrimmed.
                    if (Line) {

                        // Espera entre lecturas
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        numBytes = mmInStream.read(buffer);
                        String data2 = new String(buffer, 0, numBytes);

                        handler.obtainMessage(MESSAGE_READ, data2).sendToTarget();

                    }

                }

            } catch (IOException e) {

                // Any IOException ends the loop and the thread. MESSAGE_ERROR_DATO is sent once,
                // and reading does not resume.
                Log.e("error", e.getMessage());
                handler.obtainMessage(MESSAGE_ERROR_DATO).sendToTarget();
            }

        }

        // Call this from the main activity to send data to the remote device.
        public void write(byte[] bytes) {

            try {
                mmOutStream.write(bytes);

                // Share the sent message with the UI activity.
                Message writtenMsg = handler.obtainMessage(
                        MESSAGE_WRITE, -1, -1, bytes);
                // The message carries -1 in arg1 and arg2.
                writtenMsg.sendToTarget();
            } catch (IOException e) {
                Log.e(TAG, "Error occurred when sending data", e);

                // Send a failure message back to the activity.
                Message writeErrorMsg =
                        handler.obtainMessage(MESSAGE_TOAST);
                // The handler finds the error text in the Bundle under the key "toast".
                Bundle bundle = new Bundle();
                bundle.putString("toast",
                        "Couldn't send data to the other device");
                writeErrorMsg.setData(bundle);
                handler.sendMessage(writeErrorMsg);
            }
        }

        // Call this method from the main activity to shut down the connection.
        public void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "Could not close the connect socket", e);
            }
        }
    }

    public MyBluetoothService(BluetoothSocket socket, Handler handler, int TypeBalanza) {

        this.handler = handler;
        TypeBalamza = TypeBalanza;

        connectedThread = new ConnectedThread(socket);


        // Both mode flags are final, and exactly one of them is true.
        if (TypeBalamza == 0) {
            // lectura por linea
            readLine = true;
            Line = false;
        } else {
            // lectura por bloque cada segundo
            readLine = false;
            Line = true;
        }
        connectedThread.start();
    }

    public void cancel() {
        // Closing the socket makes a blocked read throw. The run loop then ends through its
        // IOException path and sends MESSAGE_ERROR_DATO.
        connectedThread.cancel();
    }

    /* Call this from the main activity to send data to the remote device */

    public void write(byte[] bytes) {

        connectedThread.write(bytes);
    }
}
