/*
 * Runs an AsyncHandler's run() on a background thread and its postExecute() on the UI thread
 * afterwards; setHandler must be called before execute, as both callbacks use the handler.
 */
package org.cydanex.ares.util;

import android.os.AsyncTask;

public class AsyncGeneric extends AsyncTask<Void,Void,Void>{

	private AsyncHandler handler;
	
	private AsyncGeneric(){ };
	
	public static AsyncGeneric getInstance(){
		return new AsyncGeneric();
	}

	@Override
	protected Void doInBackground(Void... params) {
		this.handler.run();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		handler.postExecute();
	}

	public AsyncGeneric setHandler(AsyncHandler handler) {
		this.handler = handler;
		return this;
	}
	
}
