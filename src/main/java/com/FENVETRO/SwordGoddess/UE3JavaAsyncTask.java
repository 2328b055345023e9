package com.FENVETRO.SwordGoddess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UE3JavaAsyncTask 
{
	CallbackInterface GameThreadCallback;
	private AtomicInteger IsReadyForGameThread = new AtomicInteger(0);
	private static List<UE3JavaAsyncTask> RunningTasks = new ArrayList<UE3JavaAsyncTask>();

	UE3JavaAsyncTask()
	{
		//add this task to the running task list for ticking
		synchronized(UE3JavaAsyncTask.class)
		{
			RunningTasks.add(this);
		}
	}

	public void FinishedTask()
	{
		IsReadyForGameThread.incrementAndGet();
	}

	private boolean CheckForCompletion()
	{
		boolean completed = false;
		if( IsReadyForGameThread.get() > 0 )
		{
			//should be removed from the list when the callback is processed
			if( GameThreadCallback != null )
			{
				GameThreadCallback.Execute();
			}
			completed = true;
		}

		return completed;
	}

	public interface CallbackInterface 
	{ 
		public void Execute(); 
	}

	/** Ticks all running tasks and runs the callbacks of those that have finished. */
	public static void TickAsyncTasks()
	{
		synchronized( UE3JavaAsyncTask.class )
		{
			List<UE3JavaAsyncTask> removeTasks = new ArrayList<UE3JavaAsyncTask>();
			for(UE3JavaAsyncTask Task : RunningTasks)
			{
				if (Task.CheckForCompletion() )
				{
					removeTasks.add( Task );
				}
			}

			// Remove completed tasks from the running list.
			RunningTasks.removeAll( removeTasks );
		}
	}
}
