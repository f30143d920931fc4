package cl.reset.guillermo.appsofia.controlador.gestion;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.controlador.general.bluetooth.MyBluetoothService;

import java.io.IOException;
import java.util.UUID;

public class Socket {
    public static final int CONEXION_EXISTO=6;
    public static final int CONEXION_FALLIDA=7;
    private final BluetoothAdapter bluetoothAdapter;
    private final String direccion;
    private final UUID myUUID;
    private final Handler handler;
    private Boolean verificar;
    ConnectThread connectThread;
    private MyBluetoothService myBluetoothService;
    private int cantida=0;
    int TypeBalanza=0;


    public Socket(Context context,String adress,Handler handler){

        this.direccion=adress;
        this.handler=handler;
        this.myUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        verificar=true;

        if (bluetoothAdapter == null) {
            Toast.makeText(context, "Bluetooth is not supported on this hardware platform", Toast.LENGTH_LONG).show();
        }
        setup();

    }
    public Socket(Context context,String adress,Handler handler,int opcBalanza){

        this.direccion=adress;
        this.handler=handler;
        this.myUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        verificar=true;

        if (bluetoothAdapter == null) {
            Toast.makeText(context, "Bluetooth is not supported on this hardware platform", Toast.LENGTH_LONG).show();
        }
        TypeBalanza=opcBalanza;
        setup();

    }

    // intenta conectar; al septimo intento, o sin adaptador bluetooth, avisa al handler que la conexion fallo
    private void setup() {
        cantida++;
        if (cantida==7 || bluetoothAdapter == null){
            verificar=false;
            handler.obtainMessage(CONEXION_FALLIDA).sendToTarget();
        }
        if (this.verificar) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(this.direccion);
            connectThread = new ConnectThread(device);
            connectThread.start();
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;

        public ConnectThread(BluetoothDevice device) {
            BluetoothSocket tmp = null;
            try {
                tmp = device.createRfcommSocketToServiceRecord(myUUID);
            } catch (IOException e) {
                Log.e("TAG", "Socket's create() method failed", e);
            }
            mmSocket = tmp;
        }

        public void run() {
            bluetoothAdapter.cancelDiscovery();
            // A socket that could not be created counts as a failed attempt, as a failed connect does.
            if (mmSocket == null) {
                setup();
                return;
            }

            try {
                // conectar el socket para el dispositivo remoto, la llamada es bloqueada
                // hasta que se conecte o una exepcion ocurra.
                mmSocket.connect();
                myBluetoothService=new MyBluetoothService(mmSocket,handler,TypeBalanza);
                handler.obtainMessage(CONEXION_EXISTO).sendToTarget();
            } catch (IOException connectException) {
                // si hay algun error no se puede conectar, se reintenta
                try {
                    mmSocket.close();
                } catch (IOException closeException) {
                    Log.e("TAG", "Could not close the client socket", closeException);
                }
                setup();
                return;
            }
        }

        public void cancel(){
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e("TAG", "Could not close the client socket", e);
            }
        }
    }
    public void cancel(){
        // Stops the retry that the closed socket's failed connect would otherwise start.
        verificar=false;
        try {
            connectThread.cancel();
            myBluetoothService.cancel();
        }catch (Exception ex){

        }
    }
    // Tells whether the device is the one this link goes to, so a screen can act only on that
    // device's ACL disconnect and not on another device's.
    public boolean isConnectedTo(BluetoothDevice device){
        return device != null && device.getAddress().equals(direccion);
    }
    // The wristband-reader screens read the link's messages as text: "OK" once linked, "E400" when
    // linking failed, or the line read.
    public static String texto(android.os.Message msg){
        if (msg.what==CONEXION_EXISTO) return "OK";
        if (msg.what==CONEXION_FALLIDA) return "E400";
        return msg.what==MyBluetoothService.MESSAGE_READ && msg.obj instanceof String ? (String) msg.obj : null;
    }
    public void escribir(String v){
        myBluetoothService.write(v.getBytes());
    }
    public void escribir2(byte[] v){
        myBluetoothService.write(v);
    }
}
