/*
 * Binder interface of seven player operations; PlayerInterfaceStub maps them, in declaration
 * order, to transaction codes 1 to 7, and PlayerInterfaceImpl carries them out on PlayerService.
 */
package com.calranex.love.ring.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface PlayerInterface extends IInterface
{
	public void play(String title, String url) throws RemoteException;
	public void pause() throws RemoteException;	
	public void stop() throws RemoteException;		
	public boolean isPlaying() throws RemoteException;	
	public void start() throws RemoteException;
	public void release() throws RemoteException;	
	public String getCurrentUrl() throws RemoteException;
}
