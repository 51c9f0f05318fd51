/*
 * Turns incoming Binder transactions into calls on the PlayerInterface methods that a subclass
 * such as PlayerInterfaceImpl supplies. Each known code checks the caller's interface token, reads
 * any arguments in order, calls the method and writes a no-exception header before any result;
 * codes it doesn't know go to Binder's default handling.
 */
package com.calranex.love.ring.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PlayerInterfaceStub extends Binder implements PlayerInterface
{
    public PlayerInterfaceStub() {
        // Registering this object under the descriptor lets queryLocalInterface return it directly
        // to callers in the same process.
        this.attachInterface(this, "com.calranex.love.ring.service.PlayerInterface");
    }
    
    @Override
	public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code)
		{
		    // Answers with the descriptor so a caller can check which interface it reached.
		    case INTERFACE_TRANSACTION:
		    {
		        reply.writeString("com.calranex.love.ring.service.PlayerInterface");
		        return true;
		    }
		    
		    case 1:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        // Arguments are read in the order written: title first, then URL.
		        this.play(data.readString(), data.readString());
		        reply.writeNoException();
		        return true;
		    }
		    
		    case 2:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        this.pause();
		        reply.writeNoException();
		        return true;
		    }
		    
		    case 3:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        this.stop();
		        reply.writeNoException();
		        return true;
		    }
		    
		    case 4:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        boolean res = isPlaying();
		        reply.writeNoException();
		        // The boolean travels as an int, 1 for playing and 0 otherwise.
		        reply.writeInt((res ? 1 : 0));
		        return true;
		    }
		    
		    case 5:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        start();
		        reply.writeNoException();
		        return true;
		    }
		    
		    case 6:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        release();
		        reply.writeNoException();
		        return true;
		    }
		    
		    case 7:
		    {
		        data.enforceInterface("com.calranex.love.ring.service.PlayerInterface");
		        String url = getCurrentUrl();
		        reply.writeNoException();
		        reply.writeString(url);
		        return true;
		    }			    
		}		
		
        return super.onTransact(code, data, reply, flags);
    }
}
