package com.FENVETRO.SwordGoddess;

import android.app.Activity;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//
// Java wrapper for HttpRequest
//
public class UE3JavaHttpRequest
{
	// Application object
	Activity ApplicationContext = null;
	
	// Application handler
	Handler handler = null;
	
	// HttpRequest handler index
	int Index = -1;					
	// URL object for HttpRequest connection
	URL CurrentURL                  = null;
	// Used to make the HttpRequest to remote site 
	HttpURLConnection URLConnection = null;
	// Used to keep downloaded content data 
	ByteBuffer ContentBuffer        = null;
	// Used to keep POST content data 
	ByteBuffer PostContentBuffer    = null;
	// The InputSteam receiver and Buffer
	BufferedInputStream InputStream = null;
	// The OutputSteam sender and Buffer
	BufferedOutputStream OutputStream = null;
	// POST indicator, also set for PUT, which sends its content the same way
	Boolean bIsPOST = false;
	
	private Thread WorkerThread                                = null;
	private HttpContentDownloadThread ContentDownloadThread = null;
	private HttpContentPostThread ContentPostThread = null;
	
	// Constructor
	public UE3JavaHttpRequest( int InIndex, Activity InApplicationActivity, Handler InAppHanlder )
	{
		Index = InIndex;
		ApplicationContext = InApplicationActivity;
		
		handler = InAppHanlder;
	}
	
	/**
	 * Retrieves value of specified HTTP header.
	 * @param InHeaderName Header name
	 * @return Value of the header.
	 */
	public String GetHeader( String InHeaderName )
	{
		return URLConnection != null ? URLConnection.getHeaderField( InHeaderName ) : null;
	}
	
	/**
	 * Retrieves list of HTTP response headers.
	 * @return List of HTTP response headers.
	 */
	public String[] GetHeaders()
	{
		if( URLConnection != null )
		{
			Map<String, List<String> > Headerfields = URLConnection.getHeaderFields();
			if( Headerfields != null &&  Headerfields.size() > 0 )
			{
				// Construct Header list
				List<String> HeaderList = new ArrayList<String>();
				Iterator<String> it = Headerfields.keySet().iterator();				
				while (it.hasNext())
				{
					String key = it.next();
					HeaderList.add( key );
				}
				
				return HeaderList.toArray( new String[0] );
			}
		}
		
		return null;
	}
	
	/**
	 * Retrieves value of specified URL parameter.
	 * @param InParameterName Parameter name
	 * @return Value of the parameter.
	 */
	public String GetURLParameter( String InParameterName )
	{
		if ( CurrentURL != null )
		{
			String StrQuery = CurrentURL.getQuery();
			
			if ( StrQuery == null )
			{
				return null;
			}
			
			String[] Parameters = StrQuery.split( "&" );
			for ( String parameter : Parameters )
			{
				String[] TempParameters = parameter.split( "=" );
				if ( TempParameters.length >= 2 )
				{
					String ParamKey = TempParameters[0];
					String ParamValue = TempParameters[1];
					if ( ParamKey.equals( InParameterName ) )
					{
						return ParamValue;
					}
				}
			}
				
		}
		
		Logger.LogOut( "JAVA GetURLParameter return null" );
		return null;
	}
	
	/**
	 * Returns content type header.
	 * @return content type header.
	 */
	public String GetContentType()
	{
		return URLConnection != null ? URLConnection.getContentType() : null;
	}
	
	/**
	 * Retrieves response header contentlenght.
	 * @return response header contentlenght.
	 */
	public int GetContentLength()
	{
		return URLConnection != null ? URLConnection.getContentLength() : -1;
	}
	
	/**
	 * Retrieves URL.
	 * @return URL.
	 */
	public String GetURL()
	{
		return CurrentURL != null ? CurrentURL.toString() : null;
	}
		
	/**
	 * Get the entire content of file.
	 */
	public byte[] GetContent()
	{
		return ContentBuffer != null ? ContentBuffer.array() : null;
	}
	
	/**
	 * Retrieves the HTTP verb to use.
	 * @return the HTTP verb to use.
	 */
	public String GetVerb()
	{
		return URLConnection != null ? URLConnection.getRequestMethod() : null;
	}
	
	/**
	 * Retrieves http response cod.
	 * @return http response code.
	 */
	public int GetResponseCode()
	{
		int CodeReturn = -1;
		if( URLConnection != null )
		{
			try
			{
				CodeReturn  = URLConnection.getResponseCode();
			}
			catch( IOException e )
			{
				Logger.ReportException( "Failed GetResponseCode by IOException ", e);
			}
		}
		return CodeReturn;
	}
	
	/**
	 * Gets the text body of request response.
	 */
	public String GetContentAsString()
	{
		String s = null;
		
		if ( ContentBuffer != null )
		{
			byte[] ContentBytes = ContentBuffer.array();
			s = new String( ContentBytes );
		}
		return s;
	}
		
	/**
	 * Sets the HTTP verb to use.
	 * @param InVerb the HTTP verb to use.
	 */	
	public void SetVerb( String InVerb )
	{
		if( URLConnection != null )
		{
			try
			{
				URLConnection.setRequestMethod( InVerb );
				if ( InVerb.equalsIgnoreCase( "POST" ) || InVerb.equalsIgnoreCase( "PUT" ) )
				{
					bIsPOST = true;
					URLConnection.setDoOutput( true );
				}
				else
				{
					bIsPOST = false;
					URLConnection.setDoOutput( false );
				}
			}
			catch( ProtocolException e )
			{
				Logger.ReportException( "Failed SetVerb by IOException ", e);
			}
		}			
	}

	/**
	 * Sets the URL to download.
	 * @param InURL the URL to download.
	 */
	public void SetURL( String InURL )
	{
		try
		{
			CurrentURL = new URL( InURL );
			URLConnection = (HttpURLConnection)CurrentURL.openConnection();
		}
		catch( MalformedURLException e )
		{
			Logger.ReportException( "Failed SetURL by MalformedURLException ", e);
		}
		catch( IOException e )
		{
			Logger.ReportException( "Failed SetURL by IOException ", e);
		}
		catch( IllegalArgumentException e )
		{
			Logger.ReportException( "Failed SetURL by IllegalArgumentException", e);
		}
		catch( UnsupportedOperationException e )
		{
			Logger.ReportException( "Failed SetURL by UnsupportedOperationException ", e);
		}
	}

	/**
	 * Upload binary content.
	 * @param InContentPayload the content to upload.
	 */
	public void SetContent( byte[] InContentPayload )
	{
		if ( InContentPayload != null && URLConnection != null )
		{
			PostContentBuffer = ByteBuffer.wrap( InContentPayload );
			
			URLConnection.setFixedLengthStreamingMode( InContentPayload.length );
		}
	}
	
	/**
	 * Upload string data.
	 * @param InContentString string data to upload.
	 */
	public void SetContentAsString( String InContentString )
	{		
		if ( InContentString != null && URLConnection != null )
		{
			byte[] ContentBytes = InContentString.getBytes();
			PostContentBuffer = ByteBuffer.wrap( ContentBytes );
			URLConnection.setFixedLengthStreamingMode( ContentBytes.length );
		}
	}
	
	/**
	 * Sets the HTTP header.
	 * @param InHeaderName the HTTP header name.
	 * @param InHeaderValue the HTTP header value.
	 */
	public void SetHeader( String InHeaderName, String InHeaderValue )
	{
		if( URLConnection != null )
		{
			URLConnection.addRequestProperty( InHeaderName, InHeaderValue );
		}
	}
	
	/**
	 * Sends the HTTP request.
	 * @return true if the request was started successfully.
	 */
	public boolean ProcessRequest()
	{					
		if( CurrentURL != null && URLConnection != null )
		{
			try
			{
				if ( bIsPOST )
				{
						ContentPostThread = new HttpContentPostThread();		
						WorkerThread = new Thread( ContentPostThread, "HttpContentPostThread" );
						WorkerThread.start();
				}
				else
				{
						ContentDownloadThread = new HttpContentDownloadThread();		
						WorkerThread = new Thread( ContentDownloadThread, "HttpContentDownloadThread" );
						WorkerThread.start();
				}
			}
			catch( Exception e)
			{
				Logger.ReportException( "ProcessRequest ", e);
				return false;			
			}			
		}
		else
		{
			Logger.LogOut( "ProcessRequest failed!" );
			return false;
		}
		return true;
	}
	
	/**
	 * Dispose all native resources -- all components will 
	 * be destroy also 
	 */
	public void Dispose()
	{
		ApplicationContext = null;
		handler = null;
		if ( WorkerThread != null )
		{
			WorkerThread.interrupt();
		}
		if ( URLConnection != null )
		{
			URLConnection.disconnect();
		}
		CurrentURL                              = null;
		URLConnection                           = null;
		ContentBuffer											= null;
		PostContentBuffer										= null;
		InputStream                             = null;
		OutputStream                            = null;
		ContentPostThread												= null;
		ContentDownloadThread										= null;
		WorkerThread                            = null;
		
		Logger.LogOut( "UE3JavaHttpRequest disposing" );
	}
	
	public class HttpContentDownloadThread implements Runnable 
	{
		private Boolean bStop = false;
		
		/**
		 * Stop the thread
		 */
		public void StopThread()
	   {
			bStop = true;
		}

	    public void run()
	    {
	      try {
	        	final byte data[] = new byte[1024 * 2];
					
						try
						{
							URLConnection.connect();
							
							// read the response success
							int LenghtOfContent = 0;								
							
							InputStream = new BufferedInputStream( URLConnection.getInputStream() );
							int Count = 0;
								
							ByteArrayOutputStream ReadStreamBuffer = new ByteArrayOutputStream();											
								
							ContentBuffer = ByteBuffer.allocate( LenghtOfContent );						
								
							// Cut the data from the current received inputstream and put in our buffer
							while ( ( Count = InputStream.read( data ) ) != -1  && !bStop )
							{
								ReadStreamBuffer.write( data, 0, Count );
							
								LenghtOfContent += Count;
							}
							
							Logger.LogOut( "HttpContentDownloadThread LenghtOfContent : " + LenghtOfContent );
								
							ContentBuffer = ByteBuffer.wrap( ReadStreamBuffer.toByteArray() );

							InputStream.close();
							
							// Process HttpResponse
							if ( bStop )
							{									
								Logger.LogOut( "StopThread is called!" );
								UE3JavaApp.AHRProcessRequestComplete( Index, false );
							}
							else
							{
								UE3JavaApp.AHRProcessRequestComplete( Index, true );
							}
						}
						catch( IOException e )
						{
							Logger.ReportException( "Failed ProcessRequest by IOException ", e);
							UE3JavaApp.AHRProcessRequestComplete( Index, false );
						}									
			}
		    catch ( Exception e )
			{
				Logger.ReportException( "HttpContentDownloadThread run: ", e );
				UE3JavaApp.AHRProcessRequestComplete( Index, false );
			}						
		}
	}
		
  public class HttpContentPostThread implements Runnable 
	{
		private Boolean bStop = false;
		
		/**
		 * Stop the thread
		 */
		public void StopThread()
	   {
			bStop = true;
		}

	    public void run()
	    {
	      try {
	        	final byte data[] = new byte[1024 * 2];
					
						try
						{
							URLConnection.connect();

							if( PostContentBuffer != null )
							{
								OutputStream = new BufferedOutputStream( URLConnection.getOutputStream() );
								
								if ( OutputStream == null )
								{
									Logger.LogOut( "ProcessRequest OutputStream is null!" );
									return;
								}
								OutputStream.write( PostContentBuffer.array(), 0, PostContentBuffer.array().length );
								OutputStream.flush();
								OutputStream.close();
							}

							// read the response success
							int LenghtOfContent = 0;								
							
							InputStream = new BufferedInputStream( URLConnection.getInputStream() );
							int Count = 0;
								
							ByteArrayOutputStream ReadStreamBuffer = new ByteArrayOutputStream();											
								
							ContentBuffer = ByteBuffer.allocate( LenghtOfContent );						
								
							// Cut the data from the current received inputstream and put in our buffer
							while ( ( Count = InputStream.read( data ) ) != -1  && !bStop )
							{
								ReadStreamBuffer.write( data, 0, Count );
							
								LenghtOfContent += Count;
							}
								
							ContentBuffer = ByteBuffer.wrap( ReadStreamBuffer.toByteArray() );

							InputStream.close();
							
							// Process HttpResponse
							if ( bStop )
							{									
								Logger.LogOut( "StopThread is called!" );
								UE3JavaApp.AHRProcessRequestComplete( Index, false );
							}
							else
							{
								UE3JavaApp.AHRProcessRequestComplete( Index, true );
							}
						}
						catch( IOException e )
						{
							Logger.ReportException( "Failed ProcessRequest by IOException ", e);
							UE3JavaApp.AHRProcessRequestComplete( Index, false );
						}									
			}
		    catch ( Exception e )
			{
				Logger.ReportException( "HttpContentDownloadThread run: ", e );
				UE3JavaApp.AHRProcessRequestComplete( Index, false );
			}						
		}
	}		
}
