/*
 * Parcelable wrapper that lets a result be sent back across a binder. Writing it to a parcel
 * exposes a local binder stub, while a copy read from a parcel holds the peer's interface instead.
 * Results arriving at the local stub reach onReceiveResult. They are posted to the handler when
 * one is set and run directly otherwise.
 */
package ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    final boolean local;
    final Handler handler;
    ResultReceiverInterface receiver;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The lock makes concurrent parcel writes create and share a single ReceiverBinder, so
        // every copy sent out reaches this same object.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverBinder();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    class ReceiverBinder extends ResultReceiverInterface.ResultReceiverStub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            Handler h = ResultReceiver.this.handler;
            if (h != null) {
                h.post(new ReceiveResultRunnable(resultCode, resultData));
            } else {
                // Without a handler, onReceiveResult runs on whatever thread delivered the call.
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ReceiveResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ReceiveResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    ResultReceiver(Parcel parcel) {
        this.local = false;
        this.handler = null;
        // asInterface gives the local stub when the binder lives in this process and a proxy
        // otherwise; a null binder leaves receiver null.
        this.receiver = ResultReceiverInterface.ResultReceiverStub.asInterface(parcel.readStrongBinder());
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
