/*
 * Binder interface with a single send call that carries a result code and an optional Bundle.
 * ResultReceiverStub is the receiving side: it registers itself under DESCRIPTOR and decodes
 * incoming transactions into send. asInterface turns a binder into either that local stub or a
 * proxy.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    /**
     * Replacing '$' with '.' yields the dotted token "android.support.v4.os.IResultReceiver",
     * which both sides must share for enforceInterface to accept a call.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int resultCode, Bundle resultData);

    public static abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {
        static final int TRANSACTION_send = 1;

        public ResultReceiverStub() {
            // Attaching under DESCRIPTOR is what lets queryLocalInterface find this object when
            // the binder is used in the same process.
            attachInterface(this, DESCRIPTOR);
        }
        public static ResultReceiverInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A local match is returned directly so calls skip parceling, and any other binder is
            // wrapped in a proxy.
            if (iInterface != null && (iInterface instanceof ResultReceiverInterface)) {
                return (ResultReceiverInterface) iInterface;
            }
            return new ResultReceiverProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Codes 1 to 16777215 are the user transaction range (FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION), so only those must begin with the interface token; system
            // codes such as INTERFACE_TRANSACTION need not.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION /* 1598968902 */:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_send /* 1 */:
                    // Arguments are read in the order they were written: the result code first,
                    // then a presence flag and the Bundle.
                    send(data.readInt(), (Bundle) ParcelHelper.readNullableParcelable(data, Bundle.CREATOR));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ResultReceiverProxy implements ResultReceiverInterface {

            private IBinder remote;

            ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void send(int resultCode, Bundle resultData) {
                // Sending through a remote binder is not supported here.
                throw new UnsupportedOperationException();
            }
        }

        private static abstract class ParcelHelper {
            private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
                // A leading nonzero int marks a present value, while 0 means null and nothing more
                // is read.
                if (parcel.readInt() != 0) {
                    return creator.createFromParcel(parcel);
                }
                return null;
            }
        }
    }
}
