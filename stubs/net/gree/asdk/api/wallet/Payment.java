package net.gree.asdk.api.wallet;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HeaderIterator;

/**
 * Stand-in for GREE's wallet payment, a billing service that can't be had. A request is answered
 * as cancelled (unpaid) unless a test's own call to setAnswer sets it to PAID or to FAILED with a
 * status code. The handler is told when the payment dialog opens (7) and closes (9 when paid,
 * 10 otherwise).
 */
public class Payment
{
	public static final int CANCELLED = 0;
	public static final int PAID = 1;
	public static final int FAILED = 2;
	
	private static int Answer = CANCELLED;
	private static int FailureStatus;
	
	private Handler DialogHandler;
	
	public interface PaymentListener
	{
		void onSuccess(int statusCode, HeaderIterator headers, String body);
		void onFailure(int statusCode, HeaderIterator headers, String paymentId, String errorResponse);
		void onCancel(int statusCode, HeaderIterator headers, String errorResponse);
	}
	
	public static void setAnswer(int answer, int failureStatus)
	{
		Answer = answer;
		FailureStatus = failureStatus;
	}
	
	public Payment(String title, ArrayList<PaymentItem> items)
	{
	}
	
	public void setCallbackUrl(String callbackUrl)
	{
	}
	
	public void setHandler(Handler handler)
	{
		DialogHandler = handler;
	}
	
	public void request(Activity activity, PaymentListener listener)
	{
		String paymentId = UUID.randomUUID().toString();
		DialogHandler.sendEmptyMessage(7);
		if (Answer == PAID)
		{
			listener.onSuccess(200, null, "{\"paymentId\":\"" + paymentId + "\"}");
		}
		else if (Answer == FAILED)
		{
			listener.onFailure(FailureStatus, null, paymentId, "{\"error\":" + FailureStatus + "}");
		}
		else
		{
			listener.onCancel(200, null, "cancelled");
		}
		DialogHandler.sendEmptyMessage(Answer == PAID ? 9 : 10);
	}
}
