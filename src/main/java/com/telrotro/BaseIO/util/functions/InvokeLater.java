/*
 * Runs a task on a new thread after a delay, starting as soon as the object is constructed. Any
 * Exception, including an interrupted sleep, goes to onException, or is dropped when none is
 * given.
 */
package com.telrotro.BaseIO.util.functions;

import java.util.function.Consumer;

public class InvokeLater {
	
	public InvokeLater(long sleepTime, Runnable run) {
		this(sleepTime, run, null);
	}
	
	public InvokeLater(long sleepTime, Runnable run, Consumer<Exception> onException) {
		new Thread(() -> {
			try {
				Thread.sleep(sleepTime);
				run.run();
			} catch (Exception e) {
				if (onException != null) {
					onException.accept(e);
				}
			}
		}, "BaseIO.InvokeLater").start();
	}
	
}
