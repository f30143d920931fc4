/*
 * Wraps a connected BluetoothSocket. The constructor chooses one of three read modes from the
 * protocol and starts a reader thread. That thread posts each reading to the handler as message 0,
 * and posts message 8 when reading fails. In single mode each binary frame goes through
 * parseWeight, which keeps the last decoded value in weight. write() runs on the caller's thread
 * and reports 1 or 2, while close() shuts the socket and so ends the reader.
 */
package app.bluetooth;

import app.data.SerialMode;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothService {

    private final boolean continuousMode;
    private final boolean singleMode;
    /**
     * Last decoded weight; it starts at "0.00" and is returned unchanged for frames with status
     * bit 7 set.
     */
    String weight = "0.00";
    SerialMode protocol;
    private final Handler handler;
    ConnectedThread connectedThread;
    private final boolean newlineMode;

    public BluetoothService(BluetoothSocket socket, Handler handler, SerialMode protocol) {
        this.handler = handler;
        this.protocol = protocol;
        connectedThread = new BluetoothService.ConnectedThread(socket);
        // saltoLinea selects newline mode and continua selects continuous mode; any other value,
        // null included, selects single mode, so exactly one flag is true.
        if (this.protocol == SerialMode.saltoLinea) {
            this.newlineMode = true;
            this.continuousMode = false;
            this.singleMode = false;
        } else {
            if (this.protocol == SerialMode.continua) {
                this.newlineMode = false;
                this.continuousMode = true;
                this.singleMode = false;
            } else {
                this.newlineMode = false;
                this.continuousMode = false;
                this.singleMode = true;
            }
        }
        // Started only after the final mode flags are assigned, so the reader thread sees their
        // values.
        connectedThread.start();
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;
        private byte[] buffer;

        public ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            // When a stream cannot be obtained, it is left null after message 3 or 4 is posted.
            try {
                tmpIn = socket.getInputStream();
            } catch (IOException e) {
                LogErrorDao.Companion.logError(SyncError.BTSERVICE, "MyBluetoothService error en getInputStream()", null);
                Log.i("MY_APP_DEBUG_TAG", "Error occurred when creating input stream", e);
                // 3: error al crear el stream de entrada
                Message writeErrorMsg =
                        handler.obtainMessage(3);
                writeErrorMsg.sendToTarget();
            }

            try {
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                LogErrorDao.Companion.logError(SyncError.BTSERVICE, "MyBluetoothService error en getOutputStream()", null);
                Log.i("MY_APP_DEBUG_TAG", "Error occurred when creating output stream", e);
                // 4: error al crear el stream de salida
                Message writeErrorMsg =
                        handler.obtainMessage(4);
                writeErrorMsg.sendToTarget();
            }
            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        @Override
        public void run() {
            // A local buffer, so the field of the same name is never used.
            byte[] buffer = new byte[1024];
            // Keep listening to the InputStream until an exception occurs.
            String receivedData = "";
            String tempData;
            while (true) {
                try {
                    // Joins chunks and posts the trimmed text before the first newline. Example:
                    // pending "12." plus chunk "5\n3" posts "12.5" and keeps "3"; every complete
                    // line in the chunk is posted.
                    if (newlineMode) {
                        int bytesRead = inputStream.read(buffer);
                        tempData = new String(buffer, 0, bytesRead);
                        if (tempData.contains("\n")) {
                            receivedData += tempData;
                            int newlineIndex;
                            while ((newlineIndex = receivedData.indexOf('\n')) >= 0) {
                                handler.obtainMessage(0, receivedData.substring(0, newlineIndex).trim()).sendToTarget();
                                receivedData = receivedData.substring(newlineIndex + 1);
                            }
                        } else {
                            receivedData += tempData;
                        }
                    }
                    // Waits one second, then posts whatever a single read returns, which may be
                    // part of a reading or several readings.
                    if (continuousMode) {
                        try {
                            sleep(1000); // 1 segundo
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        int bytesRead = inputStream.read(buffer);
                        tempData = new String(buffer, 0, bytesRead);
                        handler.obtainMessage(0, tempData).sendToTarget();
                    }
                    // Reads gather at least four fresh bytes, decoded as one binary frame;
                    // parseWeight sees the whole 1024-byte buffer, not just the bytes read.
                    if (singleMode) {
                        int total = 0;
                        while (total < 4) {
                            int count = inputStream.read(buffer, total, buffer.length - total);
                            // End of stream becomes an IOException, so it is reported as message 8
                            // like a dropped link.
                            if (count < 0) {
                                throw new IOException("End of stream");
                            }
                            total += count;
                        }
                        handler.obtainMessage(0, parseWeight(buffer)).sendToTarget();
                    }

                } catch (IOException e) {
                    // 8: desconexión inesperada
                    handler.obtainMessage(8).sendToTarget();
                    // The reader thread ends here; no reconnection is tried from this class.
                    break;
                }
            }
        }

        // Shuts down the connection.
        public void cancel() {
            try {
                // Closing the socket also unblocks the read in run(), which then posts message 8.
                socket.close();
            } catch (IOException e) {
                Log.i("MY_APP_DEBUG_TAG", "Could not close the connect socket", e);
            }
        }

        /**
         * Runs on the caller's thread; on success it posts message 1 with the sent bytes as its
         * object.
         */
        public void write(byte[] bytes) {
            try {
                outputStream.write(bytes);

                Message writtenMsg = handler.obtainMessage(
                        1, -1, -1, bytes);
                writtenMsg.sendToTarget();
            } catch (IOException e) {
                Log.i("MY_APP_DEBUG_TAG", "Error occurred when sending data", e);

                // Send a failure message back to the handler.
                Message writeErrorMsg =
                        handler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putString("toast",
                        "Couldn't send data to the other device");
                writeErrorMsg.setData(bundle);
                handler.sendMessage(writeErrorMsg);
            }
        }

    }

    /**
     * Byte 0 is a status byte and bytes 1 to 3 are packed-BCD pairs from low to high, giving b1 +
     * b2*100 + b3*10000. For example, 0x56, 0x34, 0x12 give 56 + 3400 + 120000 = 123456.
     */
    String parseWeight(byte[] buffer) {
        if (buffer.length > 0) {
            // A frame with bit 7 set is ignored and the previous weight is returned.
            if (!isBitSet(buffer[0], 7)) {
                double low = (double) Integer.parseInt(bcdToString(buffer[1]));
                double mid = Integer.parseInt(bcdToString(buffer[2])) * 100;
                double high = Integer.parseInt(bcdToString(buffer[3])) * 10000;
                double limit = low + mid + high;
                // Exactly one of bits 0 to 2 set means three decimals: with status 0x01, 123456
                // becomes 123.456. Otherwise two are used, so status 0x00 gives 1234.56.
                if ((isBitSet(buffer[0], 2) && !isBitSet(buffer[0], 1) && !isBitSet(buffer[0], 0))
                        || (!isBitSet(buffer[0], 2) && isBitSet(buffer[0], 1) && !isBitSet(buffer[0], 0))
                        || (!isBitSet(buffer[0], 2) && !isBitSet(buffer[0], 1) && isBitSet(buffer[0], 0))) {
                    limit = limit / 1000.0;
                } else {
                    if (!isBitSet(buffer[0], 2) && isBitSet(buffer[0], 1)) {
                        isBitSet(buffer[0], 0);
                    }
                    // Los demás casos usan dos decimales
                    limit = limit / 100.0;
                }
                // Bit 5 flips the sign, so status 0x21 with the same bytes gives -123.456.
                weight = String.valueOf(isBitSet(buffer[0], 5) ? limit * -1 : limit);
            }
        }
        return weight;
    }

    private boolean isBitSet(byte b, int bit) {
        return ((b >> bit) & 1) == 1;
    }

    /**
     * Turns one packed-BCD byte into its two decimal digits, for example 0x93 gives "93". A nibble
     * above 9 prints two digits, so 0x5A gives "510".
     */
    public static String bcdToString(byte oneByte) {
        StringBuffer sTemp = new StringBuffer();

        byte left = oneByte;
        byte right = oneByte;

        left = (byte) (left & 0xF0);
        // The final mask with 0x0F drops the sign extension that >>> picks up from a negative byte
        // such as 0x90.
        left = (byte) ((((byte) left) >>> ((byte) 0x04)) & 0x0F);

        right = (byte) (right & 0x0F);

        // The byte is promoted to int, so each nibble is appended as a decimal number, not as a
        // character.
        sTemp.append((byte) left);
        sTemp.append((byte) right);

        return sTemp.toString();
    }

    /**
     * Closing the socket ends the reader thread through its read failure.
     */
    public void close() {
        connectedThread.cancel();
    }

    public void write(byte[] bytes) {
        connectedThread.write(bytes);
    }
}
