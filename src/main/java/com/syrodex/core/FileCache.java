/*
 * Writes each cache entry's stream to a file named by its key in the context's cache directory,
 * creating the directory if it is missing.
 */
package com.syrodex.core;

import android.content.Context;

import com.syrodex.icons.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Cache store that writes entries into the application cache directory.
 */
public final class FileCache implements CacheStore {
	private File cacheDir;
	Context context;
	
	public FileCache(Context context){
		this.context=context;
		this.cacheDir = context.getCacheDir();
		if(RfmLogger.isDebugEnabled())
		{
			RfmLogger.logDebug("RFMCache", "adRequestStatus", "Cache directory for SDK " + cacheDir.getAbsolutePath() );
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
	
	@Override
	public boolean store(String key, Object cacheObj) {
		return writeEntry(key, (CacheEntry)cacheObj);
	}
	
	/**
	 * Returns true when there is nothing to write (null entry or stream), and false when opening,
	 * copying or closing fails. The file stream is closed in finally even if the copy throws.
	 */
	private boolean writeEntry(String key, CacheEntry entry) 
    {
    	boolean success=true;
    	try {
    		if(entry != null && entry.getStream() != null){
				 File f = new File(this.cacheDir, key);
				 OutputStream os = new FileOutputStream(f);  
				 try {
					 StreamUtils.copy(entry.getStream(), os);  
				 } finally {
					 os.close();  
				 }
    		}
		}catch(Exception e){
			if(RfmLogger.isVerboseEnabled()){
				e.printStackTrace();	
			}
			success=false;
		}
	    return success;  

    }
}
