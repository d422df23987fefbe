/*
 * Defines a Binder IPC interface with six calls, three of them taking a package name. Stub is the
 * receiving side: onTransact matches the transaction code, checks the interface token and calls
 * the local method. It then writes a no-exception marker followed by the result. Proxy is the
 * calling side: each method writes the token and any package name, makes a blocking transact,
 * rethrows a remote exception and reads the result. Both sides must agree on the transaction codes
 * and on the write and read order of each call. asInterface chooses between the local object and a
 * Proxy.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getOaid() throws RemoteException;
    String getVaid()throws RemoteException;
    boolean isSupported()throws RemoteException;
    String getVaidForPackage(String pkgName)throws RemoteException;
    String getAaid(String pkgName)throws RemoteException;
    boolean isSupportedForPackage(String pkgName)throws RemoteException;
    /**
     * The constructor registers this object under DESCRIPTOR, so queryLocalInterface in the same
     * process returns it directly.
     */
    abstract class Stub extends Binder implements IDeviceIdService {
        public static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
        /**
         * The codes run in sequence from FIRST_CALL_TRANSACTION. The peer must use the same
         * numbering, so inserting or reordering entries would route calls to the wrong method.
         */
        public static final int TRANSACTION_getOaid = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_getVaid = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_isSupported = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_getVaidForPackage = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_getAaid = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_isSupportedForPackage = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub(){ this.attachInterface(this, DESCRIPTOR); }

        /**
         * A null binder gives null. A binder whose local interface is registered under DESCRIPTOR
         * is returned as is, with no IPC. Any other binder is wrapped in a Proxy.
         */
        public static IDeviceIdService asInterface(IBinder b){
            if(b == null) return null;

            IInterface in = b.queryLocalInterface(DESCRIPTOR);

            if(in != null && (in instanceof IDeviceIdService)) return (IDeviceIdService)in;

            return new Proxy(b);
        }

        @Override public IBinder asBinder(){ return this; }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                // Answers the framework's descriptor query by writing DESCRIPTOR into the reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR); return true;
                case TRANSACTION_getOaid:
                    // enforceInterface reads the token that Proxy wrote first and throws a
                    // SecurityException when it does not match.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getOaid();
                    // The marker must precede the result, because Proxy calls readException before
                    // reading the value.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_getVaid:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String result2 = getVaid();
                    reply.writeNoException();
                    reply.writeString(result2);
                    return true;
                case TRANSACTION_isSupported:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    boolean result3 = isSupported();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and Proxy reads any nonzero value as true.
                    reply.writeInt(result3 ? 1 : 0);
                    return true;
                case TRANSACTION_getVaidForPackage:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name is the only argument read after the token, which matches
                    // Proxy writing it second.
                    result = getVaidForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_getAaid:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    result = getAaid(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_isSupportedForPackage:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    boolean result4 = isSupportedForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result4 ? 1 : 0);
                    return true;
            }
            // Any code not matched above goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDeviceIdService {
            /**
             * All Proxy calls go through this binder.
             */
            public IBinder remote;
            public Proxy(IBinder remote){ this.remote = remote; }

            @Override public IBinder asBinder(){ return remote; }

            public String getInterfaceDescriptor(){ return DESCRIPTOR; }

            @Override
            public String getOaid() throws RemoteException {
                // Both parcels come from Parcel's pool. The finally block recycles them even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a synchronous call, so the calling thread waits until the
                    // service writes its reply.
                    remote.transact(TRANSACTION_getOaid, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, before any result is
                    // read.
                    reply.readException();
                    result = reply.readString();
                }finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
            @Override
            public String getVaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getVaid, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                }finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try{
                    data.writeInterfaceToken(DESCRIPTOR);

                    remote.transact(TRANSACTION_isSupported, data, reply, 0);

                    reply.readException();

                    result = reply.readInt() != 0;
                }finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getVaidForPackage(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, in the order the Stub reads them.
                    _data.writeString(s);
                    remote.transact(TRANSACTION_getVaidForPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAaid(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    remote.transact(TRANSACTION_getAaid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportedForPackage(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    remote.transact(TRANSACTION_isSupportedForPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

}
