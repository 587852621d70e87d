/*
 * Hands a file path to the Android media scanner, whether or not the scanner service is connected
 * yet. The constructor connects at once. A request made while disconnected is stored and sent from
 * onMediaScannerConnected. Each finished scan disconnects again.
 */
package com.ps.nes.rpg.bxsg;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient{
	
	private MediaScannerConnection conn;
	/**
	 * Holds only one pending request, so a second call before connecting replaces the first.
	 */
	private String filePath;
	private String mimeType; 
	public MediaScanner(Context aContext){
		conn = new MediaScannerConnection(aContext,this);
		conn.connect();
	}
	public void scanFile(String aPath, String aMimeType){
		if(conn.isConnected()){
			conn.scanFile(aPath, aMimeType);
		}else{
			// Remember the request until the scanner service is connected
			filePath = aPath;
			mimeType = aMimeType;
			conn.connect();
		}
	}
	@Override
	public void onMediaScannerConnected() {
		if(filePath != null)
		    conn.scanFile(filePath, mimeType);
		// Cleared so that a later reconnect does not scan the same file again.
		filePath = null;
		mimeType = null;
	}
	@Override
	public void onScanCompleted(String aPath,Uri aUri){
		// Releases the scanner service; a later scanFile connects again.
		conn.disconnect();
	} 
}
