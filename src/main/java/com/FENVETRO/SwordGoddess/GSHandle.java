/*
 * Wraps one static GSGameHandle, created when the class loads, for calls from the game side. Init
 * hands it the application context, URL and namespace. Authorize and Register post login or
 * registration to the application handler and return true at once. Each result arrives later
 * through a UE3JavaApp callback.
 */
package com.FENVETRO.SwordGoddess;

import com.melmerix.gsgamesdk.GSGameHandle;
import com.melmerix.gsgamesdk.gshandle.GSComm;
import com.melmerix.gsgamesdk.gshandle.GSResult;

class GSHandle
{
	private static GSGameHandle gshandle;
	
	static
	{
		gshandle = new GSGameHandle();
	}
	
	public static boolean Init( String sUrl,String sNameSpace )
	{
		gshandle.initialize(ApplicationInformation.ApplicationContext,sUrl,sNameSpace);
		return true;
	}
	
	public static boolean Authorize()
	{
		// True means only that the task was posted, not that login succeeded.
		ApplicationInformation.ApplicationHandler.post(new Runnable()
		{
			public void run()
			{	
				gshandle.login(ApplicationInformation.ApplicationActivity,new GSComm.OnGSCommFinishedListener() 
				{
					public void onGSCommFinished(GSResult result) 
					{
						// Response code and message are passed on unchanged.
						UE3JavaApp.GSLoginComplete(result.mResponse,result.mMessage);
					}
				});
			}
		});
		
		return true;
	}
	
	public static boolean Register()
	{
		Logger.LogOut("Java GS Register: 1");
		
		ApplicationInformation.ApplicationHandler.post(new Runnable()
		{
			public void run()
			{
				gshandle.register(ApplicationInformation.ApplicationActivity,new GSComm.OnGSCommFinishedListener() 
				{
					
					public void onGSCommFinished(GSResult result) 
					{
						Logger.LogOut("Java GS Register: 3");
						
						UE3JavaApp.GSRegisterComplete(result.mResponse,result.mMessage);
					}
				});
			}
		});
		
		return true;
		
	}
	
	/**
	 * Destroy Properties
	 */
	public static void Destory()
	{
		gshandle.Destory();
	}
}
