/*
 * Background loop that, every 1.5 seconds, takes one pending ring record from RingDownloadDao,
 * downloads its fileUri into an .mp3 under FileUtil.ringDir and reports each stage through
 * DownloadService.notifyStatus. The record is the shared state: status, filesize and progress are
 * written back during the transfer, and a nonzero stored progress makes an existing file resume
 * with a Range request. A file whose length matches the expected size is kept with status 4.
 * Otherwise, for instance on the -1001 network type, a reply other than 200 or 206, a short read
 * or a caught exception, the pass ends by deleting the file and the record and reporting status 3.
 */
package com.calranex.love.ring.service;

import android.content.ContentValues;

import com.calranex.love.database.RingDownloadDao;
import com.calranex.love.database.entity.RingEntity;
import com.calranex.love.net.UrlConnector;
import com.calranex.love.ring.App;
import com.calranex.love.ring.R;
import com.calranex.love.ring.util.ClockUtil;
import com.calranex.love.ring.util.FileUtil;
import com.calranex.love.ring.util.NetworkUtil;
import com.calranex.love.ring.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

/**
 * Keeps no download state between passes; each pass works on one record read fresh from the
 * database.
 */
class DownloadWorker implements Runnable 
{
	final DownloadService service;

	DownloadWorker(DownloadService service)
	{
		this.service = service;
	}
	
	@Override
	public void run()
	{		
		// Ends only when the App reports that it is exiting; the flag is checked once per pass, so
		// a transfer already running goes on to its end first.
		while (true)
		{
			if (App.getInstance().isExiting())
			{
				return;
			}
			
			try
			{
				// Paces the polling; an interrupt only cuts the wait short and the pass goes on.
				Thread.sleep(1500);
			}
			catch (InterruptedException x) {}			
						
			RingEntity downloadEntity = RingDownloadDao.findPending();
			if (null != downloadEntity)
			{
				ContentValues cv = new ContentValues();
				// Status 1 is written before any network work, and play in PlayerInterfaceImpl
				// refuses to use a local file whose record still has status 1.
				cv.put("status", 1);
				RingDownloadDao.updateById(downloadEntity.id, cv);				
								
				service.notifyStatus(downloadEntity.name, downloadEntity.fileUri, 
				  1, downloadEntity.fileSize, downloadEntity.progress);
								
				// Stays null until a target path is built; the cleanup at the end of the pass
				// receives it either way.
				String path = null;
				
				try
				{ 
					if (-1001 == NetworkUtil.getNetworkType())
					{										
						ToastUtil.showToast(service, R.string.no_network);
					}
					else
					{
						HttpURLConnection conn = UrlConnector.open(downloadEntity.fileUri);
						if (null != conn)
						{
			    			// Thirty-second limits on connecting and on each read; a timeout
			    			// arrives as an IOException and ends in the cleanup path.
			    			conn.setReadTimeout(30000);
			    			conn.setConnectTimeout(30000);
			    			
			    			// Starts from the progress stored in the record; an existing file on
			    			// disk can replace it below.
			    			int fileProgress = downloadEntity.progress;
			    			
							path = FileUtil.buildFilePath(FileUtil.ringDir,
							  downloadEntity.name, ".mp3");
							
							if (null != path)
							{
								File targetFile = new File(path);
								if (targetFile.exists() && targetFile.isFile())
								{									
									// A stored progress of 0 means a fresh start, so a leftover
									// file is removed; otherwise the file length becomes the
									// offset, e.g. a 40000-byte file gives the range bytes=40000-.
									if (0 == fileProgress)
									{
										targetFile.delete();
									}
									else
									{
										// Resume from what is already on disk
										fileProgress = (int)targetFile.length();
										downloadEntity.progress = fileProgress;				
									}
								}
																
								String range = "bytes=" + 
								  String.valueOf(fileProgress) + "-";
		                        
								// Sent even when the offset is 0, which asks for the whole body as
								// bytes=0-.
								conn.setRequestProperty("Range", range);
								conn.connect();
								
								int respCode = conn.getResponseCode();
								// Both full and partial replies are accepted; a partial one is
								// appended to the file, a full one starts it again.
								if (HttpURLConnection.HTTP_OK == respCode || 
								    HttpURLConnection.HTTP_PARTIAL == respCode)
								{
									OutputStream os = null;
									InputStream is = null;
									
									try 
									{
										// A server that ignores the range sends the whole ring again.
										if (HttpURLConnection.HTTP_OK == respCode)
										{
											fileProgress = 0;
											downloadEntity.progress = 0;
										}
										// The total is the remaining length plus what is already
										// on disk: a 206 reply of 60000 bytes after a 40000-byte
										// offset gives 100000. An unknown length (-1) is replaced
										// after the read.
										downloadEntity.fileSize = conn.getContentLength() + fileProgress;
										
										cv = new ContentValues();
										cv.put("filesize", downloadEntity.fileSize);
										RingDownloadDao.updateById(downloadEntity.id, cv);										
										
										// Appends when resuming and truncates when starting from
										// 0, which is how a 200 reply overwrites a partly written
										// file.
										os = new FileOutputStream(targetFile, 0 != fileProgress);
										is = conn.getInputStream();
										
										long lastNotifyTime = ClockUtil.getCorrectedTime();
										
										byte[] buff = new byte[1024];
										
			                            for (;;) 
			                            {		                            	
											int bytes = is.read(buff);
											if (bytes <= 0)
											{
												break;
											}
											os.write(buff, 0, bytes);
		                                    											
											// The record is updated after every chunk of up to
											// 1024 bytes, so its progress follows the bytes
											// written.
											downloadEntity.progress += bytes;
											
											cv = new ContentValues();
											cv.put("progress", downloadEntity.progress);
											RingDownloadDao.updateById(downloadEntity.id, cv);
											
											long now = ClockUtil.getCorrectedTime();
											// Notifications go out at most once per three seconds
											// of ClockUtil's corrected time, while the database
											// still gets every chunk.
											if ((now - lastNotifyTime) >= 3000)
											{
												service.notifyStatus(downloadEntity.name, 
												  downloadEntity.fileUri,
												  1,
												  downloadEntity.fileSize, downloadEntity.progress);
												
												lastNotifyTime = ClockUtil.getCorrectedTime();
											}
										}
			                            
			                            os.flush();
			                            
			                            // Without a content length (chunked replies) the size is
			                            // known only once the whole body has been read.
			                            if (conn.getContentLength() < 0)
			                            {
			                            	downloadEntity.fileSize = (int) targetFile.length();
			                            }
			                            
			                            // A stream that ends early leaves the file shorter than
			                            // fileSize, so the pass drops through to the cleanup that
			                            // deletes it.
			                            if (downloadEntity.fileSize == targetFile.length())
			                            {
			                            	// Success
			    							//
			    							cv = new ContentValues();
			    							cv.put("status", 4);
			    							RingDownloadDao.updateById(downloadEntity.id, cv);
		    								
		    								service.notifyStatus(downloadEntity.name, downloadEntity.fileUri, 
		    								  4,
		    								  downloadEntity.fileSize, downloadEntity.progress);
		    								
		    								// Keep the file and the record, go on with the next download
		    								continue;
			                            }
									}
									catch (Exception x)
									{
									}
									finally 
									{
										// The finally also runs on the continue above, so both
										// streams are closed on success as well as on failure.
										try
										{
	                                        if (null != os)
	                                        {
	                                        	os.close();
	                                        }
	                                        
	                                        if (null != is)
	                                        {
	                                        	is.close();
	                                        }	                                        
										}
										catch (Exception x) {}
									}									
								}
							}
						}
					}
				}
				catch (MalformedURLException x) 
				{
				}
				catch (IOException x) 
				{
				}				
				
				// Reached by every pass that doesn't take the success branch: the partial file and
				// the record are removed and status 3 carries the last known size and progress.
				FileUtil.deleteFileByPath(path);
				RingDownloadDao.deleteById(downloadEntity.id);
				
				service.notifyStatus(downloadEntity.name, downloadEntity.fileUri, 
				  3, downloadEntity.fileSize, downloadEntity.progress);
			}
		}
	}
}
