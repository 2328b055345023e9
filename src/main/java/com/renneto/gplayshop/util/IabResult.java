package com.renneto.gplayshop.util;

/**
 * Outcome of an in-app billing operation: a response code and a message.
 */
public class IabResult {
	private int m_nresponse;
	private String m_smessage;
	
	public IabResult(int response, String message)
	{
		m_nresponse = response;
		m_smessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
	}
	
	public int getResponse()
	{
		return m_nresponse;
	}
	
	public boolean isSuccess()
	{
		return m_nresponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
	
	public boolean isFailure()
	{
		return !isSuccess();
	}
	
	@Override
	public String toString()
	{
		return "IabResult: " + m_smessage;
	}
}
