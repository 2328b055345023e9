/*
 * Checks that a UE3JavaAsyncTask marked finished, even from another thread, runs its game-thread
 * callback exactly once, on the next TickAsyncTasks, while an unfinished task waits.
 */
package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UE3JavaAsyncTaskTest
{
	/**
	 * Run count for each task, indexed by the slot passed to task.
	 */
	private final int[] runs = new int[2];
	
	private UE3JavaAsyncTask task(final int slot)
	{
		UE3JavaAsyncTask task = new UE3JavaAsyncTask();
		task.GameThreadCallback = new UE3JavaAsyncTask.CallbackInterface()
		{
			public void Execute()
			{
				runs[slot]++;
			}
		};
		return task;
	}
	
	@Test
	public void finishedTaskRunsAtTheNextTickOnceAndUnfinishedWaits() throws InterruptedException
	{
		final UE3JavaAsyncTask finished = task(0);
		UE3JavaAsyncTask waiting = task(1);
		Thread worker = new Thread(new Runnable()
		{
			public void run()
			{
				finished.FinishedTask();
			}
		});
		worker.start();
		// Joining makes FinishedTask return before the tick, so the result doesn't depend on
		// thread timing.
		worker.join();
		
		UE3JavaAsyncTask.TickAsyncTasks();
		assertEquals(1, runs[0]);
		assertEquals(0, runs[1]);
		
		waiting.FinishedTask();
		UE3JavaAsyncTask.TickAsyncTasks();
		// The second tick checks that a task already run is not run again.
		UE3JavaAsyncTask.TickAsyncTasks();
		assertEquals(1, runs[0]);
		assertEquals(1, runs[1]);
	}
}
