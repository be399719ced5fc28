/*
 * Work unit for AsyncGeneric: run() off the UI thread, optional postExecute() after.
 */
package org.cydanex.ares.util;

public abstract class AsyncHandler {
	
	public abstract void run();
	
	public void postExecute(){}
	
}
